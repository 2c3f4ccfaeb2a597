/*
 * Renders one shopping category as a tile with name, subtitle and image, and reports taps on the
 * tile to an ItemClickListener. The constructor reads the random_colors array once; bind loads the
 * category image through GlideProvider at the list image size, or, when there is no image, a plain
 * color picked at random from that array. The category object rides on the container as a tag so
 * the listener can recover it from the clicked view.
 */
package valtatra.redcart.shopping.viewholders;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.model.ShoppingCategory;

public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.category_image) public ImageView imageView;
    @BindView(R.id.container) public LinearLayout container;
    @BindView(R.id.category_name) public TextView name;
    @BindView(R.id.category_subtitle) public TextView subTitle;

    private ItemClickListener listener;
    /**
     * Read once per holder in the constructor; an empty array would make nextInt in bind throw.
     */
    private int[] randomColors;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        randomColors = itemView.getResources().getIntArray(R.array.random_colors);
    }

    public void bind(ShoppingCategory category, int position) {
        name.setText(category.name);
        subTitle.setText(category.subTitle);

        if (StringUtils.isNotEmpty(category.image)) {
            GlideProvider.requestManager(itemView)
                    .load(Uri.parse(CloudinaryUrl
                            .cloudinaryUrl(category.image, (int) itemView.getResources().getDimension(R.dimen.category_list_image_width), (int) itemView.getResources().getDimension(R.dimen.category_list_image_height))))
                    .into(imageView);
        } else {
            // Picked anew on each bind, so a recycled tile without an image can change color; with
            // five colors the index is 0 to 4.
            int selectedColorIndex = new Random().nextInt(randomColors.length);
            GlideProvider
                    .requestManager(itemView)
                    .load(new ColorDrawable(randomColors[selectedColorIndex]))
                    .into(imageView);
        }

        container.setTag(R.id.category_id, category);
        container.setOnClickListener(this);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onItemClick(v);
    }

    public interface ItemClickListener {
        void onItemClick(View v);
    }

}
