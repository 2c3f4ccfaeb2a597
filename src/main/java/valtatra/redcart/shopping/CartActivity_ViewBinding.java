/*
 * Binds CartActivity's cart list and checkout price text by id into its package-visible fields,
 * and sends taps on the checkout button group to onClickCheckout.
 */
package valtatra.redcart.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class CartActivity_ViewBinding extends LoadingActivity_ViewBinding {

    private CartActivity target;

    private View cartButtonGroup;

    public CartActivity_ViewBinding(CartActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the view is missing or has another type, naming the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'recyclerView'", RecyclerView.class);
        target.checkoutText = Utils.findRequiredViewAsType(source, R.id.btn_checkout_price, "field 'checkoutText'", TextView.class);

        cartButtonGroup = Utils.findRequiredView(source, R.id.cart_button_group, "method 'onClickCheckout'");
        // Debouncing drops extra taps while one is being handled, so a quick double tap opens
        // AddressActivity once.
        cartButtonGroup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckout();
            }
        });
    }
}
