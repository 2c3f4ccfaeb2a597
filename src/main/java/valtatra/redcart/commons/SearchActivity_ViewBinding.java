/*
 * Lets the parent binding fill the LoadingActivity fields first, then assigns the search views and
 * wires toolbar_search_icon to onSearchClick. Unlike the parent's optional targets, the search
 * icon listener is set with no null check, since onSearchClick is not @Optional.
 */
package valtatra.redcart.commons;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.a.a_2;
import butterknife.a.b_2;

import valtatra.redcart.R;

public class SearchActivity_ViewBinding extends LoadingActivity_ViewBinding {
  private SearchActivity target;

  private View searchIconView;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inlineSearchView = b_2.a(source, R.id.inline_search, "field 'inlineSearchView'");
    target.toolbarContainer = b_2.b(source, R.id.toolbar_container, "field 'toolbarContainer'", LinearLayout.class);
    target.searchAutoCompleteView = b_2.b(source, R.id.ac_search, "field 'searchAutoCompleteView'", AutoCompleteTextView.class);
    view = b_2.a(source, R.id.toolbar_search_icon, "method 'onSearchClick'");
    searchIconView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.onSearchClick();
      }
    });
  }
}
