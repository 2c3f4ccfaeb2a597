/*
 * Connects a StoreViewHolder to its row layout: the constructor looks up each of the holder's
 * eleven view fields by id in the source view, and unbind later sets them all back to null. A
 * binding is good for one unbind only.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class StoreViewHolder_ViewBinding implements Unbinder {
  private StoreViewHolder target;

  public StoreViewHolder_ViewBinding(StoreViewHolder target, View source) {
    this.target = target;

    // A missing view or one of another type fails here with an exception, using the quoted field
    // description in its message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'imageView'", ImageView.class);
    target.storeImageDrawable = Utils.findRequiredViewAsType(source, R.id.store_image_drawable, "field 'storeImageDrawable'", LinearLayout.class);
    target.storeImageText = Utils.findRequiredViewAsType(source, R.id.store_image_text, "field 'storeImageText'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.minOrderAmount = Utils.findRequiredViewAsType(source, R.id.store_min_order_amount, "field 'minOrderAmount'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'storeDistance'", TextView.class);
    target.soldItemsText = Utils.findRequiredViewAsType(source, R.id.also_sells_text, "field 'soldItemsText'", TextView.class);
    target.soldItems = Utils.findRequiredViewAsType(source, R.id.also_sells, "field 'soldItems'", TextView.class);
    target.reviewCount = Utils.findRequiredViewAsType(source, R.id.review_count, "field 'reviewCount'", TextView.class);
    target.customerCount = Utils.findRequiredViewAsType(source, R.id.customer_count, "field 'customerCount'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreViewHolder target = this.target;
    // Checked before clearing, so a second unbind throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, but the local copy still reaches the holder so its fields can be emptied
    // below.
    this.target = null;

    // Dropping every view reference keeps the holder from holding on to the layout after
    // unbinding.
    target.container = null;
    target.imageView = null;
    target.storeImageDrawable = null;
    target.storeImageText = null;
    target.storeName = null;
    target.minOrderAmount = null;
    target.storeDistance = null;
    target.soldItemsText = null;
    target.soldItems = null;
    target.reviewCount = null;
    target.customerCount = null;
  }
}
