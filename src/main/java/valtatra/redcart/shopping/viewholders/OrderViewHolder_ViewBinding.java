/*
 * Writes each of an OrderViewHolder's eight view fields from the row by id and sets them back to
 * null on unbind, and ButterKnife.bind in the holder's constructor finds it by the holder's name
 * plus _ViewBinding, so renaming one without the other stops the binding.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class OrderViewHolder_ViewBinding implements Unbinder {
  private OrderViewHolder target;

  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    // Any id that is not in the row, or names a view of another type, makes this constructor throw
    // an IllegalStateException with the field description.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.storeImage = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'storeImage'", ImageView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    target.storeSubtitle = Utils.findRequiredViewAsType(source, R.id.store_subtitle, "field 'storeSubtitle'", TextView.class);
    target.orderSlot = Utils.findRequiredViewAsType(source, R.id.order_slot, "field 'orderSlot'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderViewHolder target = this.target;
    // The binding can be released only once; target is nulled before the fields, so a repeat call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.storeImage = null;
    target.storeTitle = null;
    target.storeSubtitle = null;
    target.orderSlot = null;
    target.orderTime = null;
    target.orderTotal = null;
    target.orderStatus = null;
  }
}
