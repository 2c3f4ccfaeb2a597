/*
 * Connects CheckoutActivity's annotated fields and its checkout click handler to the views of the
 * inflated layout. The constructor runs the parent binding first, then finds each view by id and
 * assigns it straight into the activity's fields, which is why those fields are not private. Every
 * lookup is required, so a layout lacking any of these ids fails at construction with a message
 * naming the field. The cart button group gets a debouncing listener that forwards taps to
 * onClickCheckout.
 */
package valtatra.redcart.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class CheckoutActivity_ViewBinding extends LoadingActivity_ViewBinding {
  /**
   * Kept together with the button view, so the binding holds the objects it wired.
   */
  private CheckoutActivity target;

  private View cartGroupView;

  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each call finds the view under source and casts it to the given class. A missing view or a
    // wrong type fails with the quoted field name in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.store_subtitle, "field 'subtitle'", TextView.class);
    target.productsText = Utils.findRequiredViewAsType(source, R.id.products_text, "field 'productsText'", TextView.class);
    target.productToggleImage = Utils.findRequiredViewAsType(source, R.id.iv_products_toggle, "field 'productToggleImage'", ImageView.class);
    target.toggleProductList = Utils.findRequiredViewAsType(source, R.id.product_list_toggle, "field 'toggleProductList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_checkout_product_list, "field 'recyclerView'", RecyclerView.class);
    target.slotDay = Utils.findRequiredViewAsType(source, R.id.slot_day, "field 'slotDay'", TextView.class);
    target.slotTime = Utils.findRequiredViewAsType(source, R.id.slot_time, "field 'slotTime'", TextView.class);
    target.changeSlot = Utils.findRequiredViewAsType(source, R.id.tv_slot_change, "field 'changeSlot'", TextView.class);
    target.selectedAddressName = Utils.findRequiredViewAsType(source, R.id.tv_selected_address_name, "field 'selectedAddressName'", TextView.class);
    target.selectedAddress = Utils.findRequiredViewAsType(source, R.id.tv_selected_address, "field 'selectedAddress'", TextView.class);
    target.changeAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_change, "field 'changeAddress'", TextView.class);
    target.checkoutText = Utils.findRequiredViewAsType(source, R.id.btn_checkout_price, "field 'checkoutText'", TextView.class);
    target.paymentRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_payment, "field 'paymentRadioGroup'", RadioGroup.class);
    View view;
    // The description names the method rather than a field, so a missing view points at
    // onClickCheckout.
    view = Utils.findRequiredView(source, R.id.cart_button_group, "method 'onClickCheckout'");
    cartGroupView = view;
    // Debouncing ignores a second tap made before the first has been handled, so a quick double
    // tap does not call onClickCheckout twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCheckout();
      }
    });
  }
}
