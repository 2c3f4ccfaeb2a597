/*
 * Binds AddressActivity's views from the source view onto its fields and routes clicks on the cart
 * button group to onClickCheckout, on top of the bindings made by the LoadingActivity binding.
 */
package valtatra.redcart.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class AddressActivity_ViewBinding extends LoadingActivity_ViewBinding {
    private AddressActivity target;

    private View viewCartButtonGroup;

    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the cartButtonGroup field and the click handler, and the view is
        // kept in viewCartButtonGroup. The debouncing listener drops rapid repeat taps, so a
        // double tap starts checkout once.
        view = Utils.findRequiredView(source, R.id.cart_button_group, "field 'cartButtonGroup' and method 'onClickCheckout'");
        target.cartButtonGroup = Utils.castView(view, R.id.cart_button_group, "field 'cartButtonGroup'", LinearLayout.class);
        viewCartButtonGroup = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckout();
            }
        });
        target.checkoutText = Utils.findRequiredViewAsType(source, R.id.btn_checkout_price, "field 'checkoutText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    }
}
