/*
 * Connects a SlotViewHolder to its layout: the constructor looks up the container, day and time
 * views by id, and unbind clears those three fields again.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class SlotViewHolder_ViewBinding implements Unbinder {
  private SlotViewHolder target;

  public SlotViewHolder_ViewBinding(SlotViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.slot_container, "field 'container'", LinearLayout.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.slot_day, "field 'day'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.slot_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    SlotViewHolder target = this.target;
    // The binding can be cleared only once; a second unbind finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.day = null;
    target.time = null;
  }
}
