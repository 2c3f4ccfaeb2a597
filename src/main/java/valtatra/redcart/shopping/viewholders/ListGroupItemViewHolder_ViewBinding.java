/*
 * Resolves the container, image and text views of a ListGroupItemViewHolder by id for
 * ButterKnife.bind, and on unbind drops the holder reference and nulls those fields.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class ListGroupItemViewHolder_ViewBinding implements Unbinder {
  private ListGroupItemViewHolder target;

  public ListGroupItemViewHolder_ViewBinding(ListGroupItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // type differs.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
  }

  @Override
  public void unbind() {
    ListGroupItemViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.itemImage = null;
    target.itemText = null;
  }
}
