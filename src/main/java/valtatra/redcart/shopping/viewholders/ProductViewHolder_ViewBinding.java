/*
 * Resolves all ten view fields of a ProductViewHolder from the row by id, including both the
 * add-button container and the count widget that bind toggles, and nulls them on unbind, with
 * ButterKnife.bind in the holder's constructor reaching this class by name.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
  private ProductViewHolder target;

  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing from the
    // row or the view is of another class, so the row layout must contain both the button and the
    // widget containers even though bind shows only one at a time.
    target.clickableContainer = Utils.findRequiredViewAsType(source, R.id.add_to_cart_container, "field 'clickableContainer'", LinearLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'productDesc'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.widgetContainer = Utils.findRequiredViewAsType(source, R.id.widget_container, "field 'widgetContainer'", LinearLayout.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", LinearLayout.class);
    target.buttonAddToCart = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'buttonAddToCart'", TextView.class);
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.widget_remove_product, "field 'removeBtn'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.widget_add_product, "field 'addBtn'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.widget_product_count, "field 'productCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickableContainer = null;
    target.productTitle = null;
    target.productDesc = null;
    target.productPrice = null;
    target.widgetContainer = null;
    target.buttonContainer = null;
    target.buttonAddToCart = null;
    target.removeBtn = null;
    target.addBtn = null;
    target.productCount = null;
  }
}
