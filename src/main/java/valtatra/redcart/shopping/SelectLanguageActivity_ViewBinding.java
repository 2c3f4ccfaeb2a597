/*
 * Wires SelectLanguageActivity's views on construction and releases them in unbind. The spinner
 * field is filled from R.id.language. The button at R.id.btn_select_language is kept so that
 * unbind can remove its listener later.
 */
package valtatra.redcart.shopping;

import android.view.View;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

/**
 * Binds the language spinner and the select button. Clicks go through a debouncing listener, so
 * rapid repeat taps trigger onClickSelectLanguage only once.
 */
public class SelectLanguageActivity_ViewBinding extends LoadingActivity_ViewBinding {
  private SelectLanguageActivity target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View selectLanguageButton;

  public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.language, "field 'languageSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_select_language, "method 'onClickSelectLanguage'");
    selectLanguageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectLanguage();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageSpinner = null;

    selectLanguageButton.setOnClickListener(null);
    selectLanguageButton = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
