/*
 * Wires StoreOverviewActivity's views after the parent binding. It looks up the required
 * ExpandableListView into listView and routes clicks on the toolbar search icon to onSearchClick
 * through a debouncing listener, which drops a repeat click that arrives before the previous one
 * is released.
 */
package valtatra.redcart.shopping;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class StoreOverviewActivity_ViewBinding extends LoadingActivity_ViewBinding {
  private StoreOverviewActivity target;

  private View searchIconView;

  public StoreOverviewActivity_ViewBinding(final StoreOverviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout, and the quoted text names
    // the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.elv_category_detail, "field 'listView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search_icon, "method 'onSearchClick'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClick();
      }
    });
  }
}
