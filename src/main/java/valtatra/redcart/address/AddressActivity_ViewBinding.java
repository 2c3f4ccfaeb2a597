package valtatra.redcart.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.a.b_2;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class AddressActivity_ViewBinding extends LoadingActivity_ViewBinding {
    private AddressActivity target;

    private View viewCartButtonGroup;

    /**
     * Looks up every bound view; the cart button group is also wired so that tapping it runs
     * checkout.
     */
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = b_2.b(source, R.id.rv_address_list, "field 'recyclerView'", RecyclerView.class);
        view = b_2.a(source, R.id.cart_button_group, "field 'cartButtonGroup' and method 'onClickCheckout'");
        target.cartButtonGroup = b_2.c(view, R.id.cart_button_group, "field 'cartButtonGroup'", LinearLayout.class);
        // Kept so the click listener can be reached after binding.
        viewCartButtonGroup = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onClickCheckout();
            }
        });
        target.checkoutText = b_2.b(source, R.id.btn_checkout_price, "field 'checkoutText'", TextView.class);
        target.errorText = b_2.b(source, R.id.error_text, "field 'errorText'", TextView.class);
    }
}
