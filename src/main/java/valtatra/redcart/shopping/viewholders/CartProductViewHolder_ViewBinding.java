/*
 * Fills a CartProductViewHolder's six view fields from the row by id when ButterKnife.bind runs in
 * the holder's constructor and nulls them again on unbind, setting no click listeners since the
 * holder's bind does that.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class CartProductViewHolder_ViewBinding implements Unbinder {
  private CartProductViewHolder target;

  public CartProductViewHolder_ViewBinding(CartProductViewHolder target, View source) {
    this.target = target;

    // Any id missing from the row layout, or bound to a view of another type, makes construction
    // fail with an IllegalStateException naming the field.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.cart_product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.cart_remove_product, "field 'removeBtn'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.cart_add_product, "field 'addBtn'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.cart_product_count, "field 'productCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CartProductViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.productTitle = null;
    target.productPrice = null;
    target.removeBtn = null;
    target.addBtn = null;
    target.productCount = null;
  }
}
