/*
 * Binds the confirmation list's RecyclerView into OrderConfirmationActivity after the parent
 * binding runs; construction fails with the field name if the layout lacks that id.
 */
package valtatra.redcart.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class OrderConfirmationActivity_ViewBinding extends LoadingActivity_ViewBinding {
  private OrderConfirmationActivity target;

  public OrderConfirmationActivity_ViewBinding(OrderConfirmationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_confirmation, "field 'recyclerView'", RecyclerView.class);
  }
}
