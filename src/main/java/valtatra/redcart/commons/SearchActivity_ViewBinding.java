/*
 * Lets the parent binding fill the LoadingActivity fields first, then assigns the search views and
 * wires toolbar_search_icon to onSearchClick. Unlike the parent's optional targets, the search
 * icon listener is set with no null check, since onSearchClick is not @Optional.
 */
package valtatra.redcart.commons;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class SearchActivity_ViewBinding extends LoadingActivity_ViewBinding {
  private SearchActivity target;

  private View searchIconView;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inlineSearchView = Utils.findRequiredView(source, R.id.inline_search, "field 'inlineSearchView'");
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", LinearLayout.class);
    target.searchAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.ac_search, "field 'searchAutoCompleteView'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search_icon, "method 'onSearchClick'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inlineSearchView = null;
    target.toolbarContainer = null;
    target.searchAutoCompleteView = null;

    searchIconView.setOnClickListener(null);
    searchIconView = null;

    super.unbind();
  }
}
