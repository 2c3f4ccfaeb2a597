/*
 * Looks up each address row view by id and stores it in the matching AddressViewHolder field, and
 * unbind clears those fields again. A view that is missing or has the wrong type makes the lookup
 * fail, with the field name in the description string.
 */
package valtatra.redcart.address.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class AddressViewHolder_ViewBinding implements Unbinder {
  private AddressViewHolder target;

  public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.address_desc, "field 'description'", TextView.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.address_pincode, "field 'pincode'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'city'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'phone'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.address_checked, "field 'checkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressViewHolder target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked spent even though the holder's fields
    // are set to null afterward.
    this.target = null;

    target.container = null;
    target.name = null;
    target.description = null;
    target.pincode = null;
    target.city = null;
    target.phone = null;
    target.checkView = null;
  }
}
