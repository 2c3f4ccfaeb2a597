/*
 * Binds the view with id rv_order_list into OrderListActivity.recyclerView after the parent
 * binding runs; findRequiredViewAsType fails if that view is missing or has another type.
 */
package valtatra.redcart.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class OrderListActivity_ViewBinding extends LoadingActivity_ViewBinding {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'recyclerView'", RecyclerView.class);
  }
}
