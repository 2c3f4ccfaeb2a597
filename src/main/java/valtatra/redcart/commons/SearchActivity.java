/*
 * Adds to LoadingActivity a toolbar that can switch to an inline AutoCompleteTextView search.
 * searchOpen records which of the two is visible, and toggleSearch flips it. The back press and
 * the home button close an open search first instead of leaving the screen.
 */
package valtatra.redcart.commons;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import valtatra.redcart.R;

/**
 * Activity whose toolbar can switch to an inline search view
 */
public abstract class SearchActivity extends LoadingActivity {

  @BindView(R.id.inline_search)
  View inlineSearchView;

  @BindView(R.id.toolbar_container)
  LinearLayout toolbarContainer;

  /**
   * Search input shown in place of the toolbar.
   */
  @BindView(R.id.ac_search)
  public AutoCompleteTextView searchAutoCompleteView;

  /**
   * False at start and changed only by toggleSearch.
   */
  private boolean searchOpen;

  /**
   * Hides the soft keyboard of the search field.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(
          searchAutoCompleteView.getWindowToken(), 0);
    }
  }

  /**
   * Shows the soft keyboard for the search field.
   */
  private void showKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(searchAutoCompleteView, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  @Override
  public void onBackPressed() {
    if (searchOpen) {
      // if search is selected and the user press back button
      toggleSearch();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    // on back button
    if (item.getItemId() == android.R.id.home && searchOpen) {
      handled = true;
      toggleSearch();
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @OnClick(R.id.toolbar_search_icon)
  public void onSearchClick() {
    toggleSearch();
    // Focus is requested after the toggle has made the search view visible.
    searchAutoCompleteView.requestFocus();
  }

  protected void toggleSearch() {
    // if the user is searching
    if (searchOpen) {
      // Closing clears the query, so the next opening starts empty.
      searchAutoCompleteView.setText("");
      hideKeyboard();
    } else {
      // The field is shown and focused first, as the keyboard is only shown for a focused view.
      inlineSearchView.setVisibility(View.VISIBLE);
      searchAutoCompleteView.requestFocus();
      showKeyboard();
    }

    // Both visibilities read searchOpen before it flips on the next line: when search was closed,
    // the search view shows and the toolbar hides; when it was open, the reverse happens.
    inlineSearchView
        .setVisibility(searchOpen ? View.GONE : View.VISIBLE);
    toolbarContainer.setVisibility(searchOpen ? View.VISIBLE : View.GONE);
    searchOpen = !searchOpen;
  }

}
