/*
 * Binds the view with id rv_store_list into StoreListActivity.recyclerView after the
 * LoadingActivity bindings; a missing or wrongly typed view fails at bind time.
 */
package valtatra.redcart.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class StoreListActivity_ViewBinding extends LoadingActivity_ViewBinding {
  private StoreListActivity target;

  public StoreListActivity_ViewBinding(StoreListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'recyclerView'", RecyclerView.class);
  }
}
