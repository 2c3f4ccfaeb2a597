/*
 * Binds the confirmation footer holder: the total_amount TextView goes into amount, and clicks on
 * return_home call onclickHome through a debouncing listener. unbind releases the target, clears
 * amount and detaches the click listener from the stored button reference.
 */
package valtatra.redcart.shopping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class OrderConfirmationAdapter$ConfirmationFooterViewHolder_ViewBinding implements Unbinder {
  private OrderConfirmationAdapter.ConfirmationFooterViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener, which holds a reference to the target.
   */
  private View returnHomeView;

  public OrderConfirmationAdapter$ConfirmationFooterViewHolder_ViewBinding(final OrderConfirmationAdapter.ConfirmationFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_home, "method 'onclickHome'");
    returnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickHome();
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmationAdapter.ConfirmationFooterViewHolder target = this.target;
    // Throws on a second unbind because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;

    returnHomeView.setOnClickListener(null);
    returnHomeView = null;
  }
}
