/*
 * Looks up each view of an AddProductViewHolder row by id into the holder's public fields and sets
 * them back to null on unbind, and ButterKnife.bind in the holder's constructor finds this class
 * by its name, so the two must change together when a field or id changes.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class AddProductViewHolder_ViewBinding implements Unbinder {
  private AddProductViewHolder target;

  public AddProductViewHolder_ViewBinding(AddProductViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field if the id is missing from
    // the row or the view is of another type.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.custom_item_name, "field 'itemName'", EditText.class);
    target.itemQuantity = Utils.findRequiredViewAsType(source, R.id.custom_item_unit, "field 'itemQuantity'", EditText.class);
    target.addItem = Utils.findRequiredViewAsType(source, R.id.custom_add_product, "field 'addItem'", TextView.class);
    target.removeItem = Utils.findRequiredViewAsType(source, R.id.custom_remove_product, "field 'removeItem'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.custom_product_count, "field 'itemCount'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.custom_btn_add, "field 'btnAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProductViewHolder target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemQuantity = null;
    target.addItem = null;
    target.removeItem = null;
    target.itemCount = null;
    target.btnAdd = null;
  }
}
