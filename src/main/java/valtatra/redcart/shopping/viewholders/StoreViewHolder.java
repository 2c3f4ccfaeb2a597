/*
 * Shows one store in a RecyclerView row: bind fills the name, minimum order, distance, review and
 * customer counts, an image or lettered color tile, and the sold-items line. Each optional part is
 * switched between visible and gone on every bind, so a recycled row never keeps the previous
 * store's state. Clicks on the row container reach the holder itself, which forwards them to an
 * optional OnStoreClickListener. The store travels as a view tag under R.id.store_id. View fields
 * are filled by ButterKnife in the constructor, where the color palette is also read once.
 */
package valtatra.redcart.shopping.viewholders;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.util.ObjectsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.model.Store;

public class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

  @BindView(R.id.container) public LinearLayout container;
  @BindView(R.id.store_image) public ImageView imageView;
  @BindView(R.id.store_name) public TextView storeName;
  @BindView(R.id.store_distance) public TextView storeDistance;
  @BindView(R.id.also_sells) public TextView soldItems;
  @BindView(R.id.also_sells_text) public TextView soldItemsText;
  @BindView(R.id.store_min_order_amount) public TextView minOrderAmount;
  @BindView(R.id.review_count) public TextView reviewCount;
  @BindView(R.id.customer_count) public TextView customerCount;
  @BindView(R.id.store_image_drawable) public LinearLayout storeImageDrawable;
  @BindView(R.id.store_image_text) public TextView storeImageText;

  /**
   * Optional; when it stays null, row clicks are ignored.
   */
  private OnStoreClickListener clickListener;

  public interface OnStoreClickListener{
    /**
     * Receives only the clicked view; the store must be read from its R.id.store_id tag.
     */
    void onStoreClick(View v);
  }
  private int[] colors;

  public StoreViewHolder(View v){
    super(v);
    ButterKnife.bind(this, v);
    // The palette must be non-empty, since bindStoreImage takes the hash modulo its length.
    colors = v.getResources().getIntArray(R.array.random_colors);
  }

  /**
   * Shows exactly one of the loaded image or the letter tile, hiding the other, because a reused
   * row may have shown the opposite case.
   */
  @SuppressWarnings("ConstantConditions")
  private void bindStoreImage(Store store){
    if (store.storeImage != null){
      imageView.setVisibility(View.VISIBLE);
      storeImageDrawable.setVisibility(View.GONE);
      // The Cloudinary URL asks for an image sized to the store_image dimensions, which are
      // truncated to whole pixels by the int cast.
      GlideProvider.requestManager(itemView)
        .load(Uri.parse(CloudinaryUrl.cloudinaryUrl(store.storeImage,
          (int) itemView.getResources().getDimension(R.dimen.store_image_width),
          (int) itemView.getResources().getDimension(R.dimen.store_image_height))))
        .into(imageView);
    }else{
      // No image: show the first letter on a color picked from the store id
      int colorIndex = Math.abs(ObjectsCompat.hashCode(store.id) % colors.length);
      imageView.setVisibility(View.GONE);
      storeImageDrawable.setVisibility(View.VISIBLE);
      GradientDrawable gradientDrawable = new GradientDrawable();
      // The index stays within the palette even for a negative hash: hash -7 with 5 colors gives
      // -7 % 5 = -2, and abs makes it 2. The same id always gets the same color.
      gradientDrawable.setColor(colors[colorIndex]);
      gradientDrawable.setCornerRadius(2);
      storeImageDrawable.setBackground(gradientDrawable);
      storeImageText.setText(store.storeName.substring(0,1));
    }
  }

  /**
   * Joins the items with a pipe, so ["Milk", "Bread"] shows "Milk | Bread". A null or empty list
   * hides both the items and their label.
   */
  private void bindSoldItems(Store store){
    if (CollectionUtils.isNotEmpty(store.itemsSold)){
      soldItems.setVisibility(View.VISIBLE);
      soldItemsText.setVisibility(View.VISIBLE);
      soldItems.setText(TextUtils.join(" | ", store.itemsSold));
    }else{
      soldItems.setVisibility(View.GONE);
      soldItemsText.setVisibility(View.GONE);
    }
  }

  /**
   * A distance of "2.5" shows as "2.5 km"; null or empty hides the view.
   */
  private void bindDistance(Store store){
    if (StringUtils.isNotEmpty(store.distance)) {
      storeDistance.setVisibility(View.VISIBLE);
      storeDistance.setText(String.format("%s km", store.distance));
    }else{
      storeDistance.setVisibility(View.GONE);
    }
  }

  @SuppressLint("SetTextI18n")
  public void bind(Store store, int pos){
    storeName.setText(store.storeName);
    minOrderAmount.setText(store.minimumOrder);
    bindDistance(store);
    // Counts are turned into text first, because a numeric argument to setText is read as a string
    // resource id.
    reviewCount.setText(String.valueOf(store.countOfReviews));
    customerCount.setText(String.valueOf(store.countOfCustomersServed));
    bindStoreImage(store);
    bindSoldItems(store);

    // Set tags for click listener
    container.setTag(R.id.store_id, store);
    // The holder itself handles the click and forwards it, so listeners set later still apply.
    container.setOnClickListener(this);
  }

  // External click listener
  public void setClickListener(OnStoreClickListener listener){
    // The field is read at click time, so it may be set before or after bind.
    clickListener = listener;
  }

  @Override
  public void onClick(View view){
    if (clickListener != null){
      // The view passed on is the container, which carries the bound store as its tag.
      clickListener.onStoreClick(view);
    }
  }
}
