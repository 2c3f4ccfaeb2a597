/*
 * Binds a CartFooterViewHolder's amount, clear-cart and slot-list views by id, wires the
 * clear-cart button to the holder's onClearCart, and keeps that button in clearCartView so unbind
 * can remove its click listener as well as null the holder's fields.
 */
package valtatra.redcart.shopping.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class CartFooterViewHolder_ViewBinding implements Unbinder {
  private CartFooterViewHolder target;

  private View clearCartView;

  public CartFooterViewHolder_ViewBinding(final CartFooterViewHolder target, View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_cart, "field 'clearCart' and method 'onClearCart'");
    target.clearCart = Utils.castView(view, R.id.btn_clear_cart, "field 'clearCart'", TextView.class);
    clearCartView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onClearCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCart();
      }
    });
    target.slotRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_slot, "field 'slotRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CartFooterViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.clearCart = null;
    target.slotRecyclerView = null;

    clearCartView.setOnClickListener(null);
    clearCartView = null;
  }
}
