/*
 * Binds the confirmation header holder's required LottieAnimationView into animationView and
 * clears it on unbind. After the first unbind the target reference is null, so calling unbind
 * again throws IllegalStateException.
 */
package valtatra.redcart.shopping.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import valtatra.redcart.R;

public class OrderConfirmationAdapter$ConfirmationHeaderViewHolder_ViewBinding implements Unbinder {
  private OrderConfirmationAdapter.ConfirmationHeaderViewHolder target;

  public OrderConfirmationAdapter$ConfirmationHeaderViewHolder_ViewBinding(OrderConfirmationAdapter.ConfirmationHeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws when the layout lacks animation_view.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmationAdapter.ConfirmationHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
  }
}
