/*
 * Looks up a CategoryViewHolder's image, container, name and subtitle views by id when
 * ButterKnife.bind runs in the holder's constructor, and nulls them on unbind.
 */
package valtatra.redcart.shopping.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an IllegalStateException naming the
    // field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'imageView'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'name'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.category_subtitle, "field 'subTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.container = null;
    target.name = null;
    target.subTitle = null;
  }
}
