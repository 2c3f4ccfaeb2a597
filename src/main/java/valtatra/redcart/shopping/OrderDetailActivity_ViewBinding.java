/*
 * Wires OrderDetailActivity's annotated fields and its two click handlers to the views of the
 * detail layout after the parent binding has run. Each field is found by id and cast to its type,
 * and a missing view stops construction with the field name in the message. The repeat-order and
 * call-store views each get a debouncing listener that forwards to onClickRepeatOrder or
 * onClickCall. Both views are kept in fields next to the target.
 */
package valtatra.redcart.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends LoadingActivity_ViewBinding {
  private OrderDetailActivity target;

  private View repeatOrderView;

  private View callStoreView;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Ids shared with the checkout layout, such as store_title and rv_checkout_product_list, are
    // looked up only inside this activity's own layout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'title'", TextView.class);
    target.productsText = Utils.findRequiredViewAsType(source, R.id.products_text, "field 'productsText'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.store_subtitle, "field 'subtitle'", TextView.class);
    target.productToggleImage = Utils.findRequiredViewAsType(source, R.id.iv_products_toggle, "field 'productToggleImage'", ImageView.class);
    target.toggleProductList = Utils.findRequiredViewAsType(source, R.id.product_list_toggle, "field 'toggleProductList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_checkout_product_list, "field 'recyclerView'", RecyclerView.class);
    target.slotDay = Utils.findRequiredViewAsType(source, R.id.slot_day, "field 'slotDay'", TextView.class);
    target.slotTime = Utils.findRequiredViewAsType(source, R.id.slot_time, "field 'slotTime'", TextView.class);
    target.selectedAddressName = Utils.findRequiredViewAsType(source, R.id.tv_selected_address_name, "field 'selectedAddressName'", TextView.class);
    target.selectedAddress = Utils.findRequiredViewAsType(source, R.id.tv_selected_address, "field 'selectedAddress'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", TextView.class);
    View view;
    // Debouncing ignores a second tap made before the first is handled, so a double tap does not
    // start the repeat flow twice at once.
    view = Utils.findRequiredView(source, R.id.repeat_order, "method 'onClickRepeatOrder'");
    repeatOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRepeatOrder();
      }
    });
    // The same local variable is reused for the second lookup, because its first value has already
    // been stored in repeatOrderView.
    view = Utils.findRequiredView(source, R.id.call_store, "method 'onClickCall'");
    callStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCall();
      }
    });
  }
}
