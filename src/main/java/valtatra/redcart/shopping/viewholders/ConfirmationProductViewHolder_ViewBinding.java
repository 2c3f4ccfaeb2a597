/*
 * Binds the title, price and count views of a ConfirmationProductViewHolder by id at construction
 * and nulls them on unbind, with ButterKnife.bind reaching this class through the holder's name.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class ConfirmationProductViewHolder_ViewBinding implements Unbinder {
  private ConfirmationProductViewHolder target;

  public ConfirmationProductViewHolder_ViewBinding(ConfirmationProductViewHolder target,
      View source) {
    this.target = target;

    // Construction throws an IllegalStateException naming the field when an id is not in the row
    // or belongs to another view type.
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.confirmation_product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.confirmation_product_count, "field 'productCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmationProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productTitle = null;
    target.productPrice = null;
    target.productCount = null;
  }
}
