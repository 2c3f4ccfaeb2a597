/*
 * Binds ShopActivity's clear-search icon, product list and search progress bar after
 * SearchActivity's own bindings. Each lookup is required, so a layout missing one of these ids
 * fails at bind time instead of leaving the field null.
 */
package valtatra.redcart.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.SearchActivity_ViewBinding;

public class ShopActivity_ViewBinding extends SearchActivity_ViewBinding {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inlineSearchClear = Utils.findRequiredViewAsType(source, R.id.clear_query, "field 'inlineSearchClear'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'recyclerView'", RecyclerView.class);
    target.progressBarSearch = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'progressBarSearch'", ProgressBar.class);
  }
}
