/*
 * Assigns LoadingActivity's @BindView fields from the views under source, looking each one up by
 * the same id as its annotation, and wires click listeners that call onClickCart, onTitleClick,
 * onClickLogo and onClickCall. Each click target is fetched with findViewById and gets a listener
 * only when it exists, which matches the @Optional handlers. The views that received listeners are
 * kept in fields.
 */
package valtatra.redcart.commons;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are assigned; every listener calls back into it.
   */
  private LoadingActivity target;

  private View cartView;

  private View titleView;

  private View logoView;

  private View callIconView;

  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    View view;
    // The drawer, title, subtitle, toolbar and cart price fields go through findOptionalViewAsType and the loading
    // area through findRequiredViewAsType; LoadingActivity null-checks the drawer, title and cart fields before
    // using them.
    target.navigationView = Utils.findOptionalViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_loading, "field 'viewSwitcher'", ViewSwitcher.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.loading_error, "field 'errorText'", TextView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findOptionalViewAsType(source, R.id.toolbar_subtitle, "field 'subtitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the cartViewContainer field and the onClickCart listener.
    view = source.findViewById(R.id.cart_view_container);
    target.cartViewContainer = Utils.castView(view, R.id.cart_view_container, "field 'cartViewContainer'", LinearLayout.class);
    if (view != null) {
      cartView = view;
      cartView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickCart();
        }
      });
    }
    target.cartPrice = Utils.findOptionalViewAsType(source, R.id.btn_cart_price, "field 'cartPrice'", TextView.class);
    // title_container has no field of its own; it is looked up only to attach onTitleClick.
    view = source.findViewById(R.id.title_container);
    if (view != null) {
      titleView = view;
      titleView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onTitleClick();
        }
      });
    }
    // A missing logo or call icon leaves that handler unwired and is not an error here.
    view = source.findViewById(R.id.toolbar_redcart_logo);
    if (view != null) {
      logoView = view;
      logoView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickLogo();
        }
      });
    }
    view = source.findViewById(R.id.toolbar_call_icon);
    if (view != null) {
      callIconView = view;
      callIconView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickCall();
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawerLayout = null;
    target.viewSwitcher = null;
    target.progressBar = null;
    target.errorText = null;
    target.title = null;
    target.subtitle = null;
    target.toolbar = null;
    target.cartViewContainer = null;
    target.cartPrice = null;

    // The optional views may be missing, so only the wired ones are cleared.
    if (cartView != null) {
      cartView.setOnClickListener(null);
      cartView = null;
    }
    if (titleView != null) {
      titleView.setOnClickListener(null);
      titleView = null;
    }
    if (logoView != null) {
      logoView.setOnClickListener(null);
      logoView = null;
    }
    if (callIconView != null) {
      callIconView.setOnClickListener(null);
      callIconView = null;
    }
  }
}
