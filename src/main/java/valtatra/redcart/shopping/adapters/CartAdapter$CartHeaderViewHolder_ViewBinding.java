/*
 * Binds the cart header holder's store image, title and subtitle views from its item view; unbind
 * clears them along with the target reference.
 */
package valtatra.redcart.shopping.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class CartAdapter$CartHeaderViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.CartHeaderViewHolder target;

  public CartAdapter$CartHeaderViewHolder_ViewBinding(CartAdapter.CartHeaderViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.store_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.CartHeaderViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the view fields are nulled.
    this.target = null;

    target.image = null;
    target.title = null;
    target.subtitle = null;
  }
}
