/*
 * Shows one product category as an image with a title. bind stores the category as a tag on the
 * container so code holding that view can read it back. It sets no click listener of its own.
 */
package valtatra.redcart.shopping.viewholders;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valtatra.redcart.R;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.model.ProductCategory;

public class ListGroupItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container) public LinearLayout container;
    @BindView(R.id.item_image) public ImageView itemImage;
    @BindView(R.id.item_text) public TextView itemText;

    public ListGroupItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(ProductCategory category){
        container.setTag(R.id.product_category_id, category);
        itemText.setText(category.title);
        // There is no empty-image fallback here: the image key always goes through CloudinaryUrl
        // at the item image size, each dimension cast from float pixels to int.
        GlideProvider
                .requestManager(itemView)
                .load(Uri.parse(CloudinaryUrl
                        .cloudinaryUrl(category.image,
                            (int) itemView.getResources().getDimension(R.dimen.category_item_image_width),
                            (int) itemView.getResources().getDimension(R.dimen.category_item_image_height))))
                .into(itemImage);
    }
}
