/*
 * Shows the products and total of the order just placed, reading both from CartStorage and then
 * emptying the cart and the stored store. It logs an ECOMMERCE_PURCHASE analytics event when
 * created. Back and the toolbar home button both finish with result 104, which CheckoutActivity
 * and OrderDetailActivity pass on so their screens close as well.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.model.Product;
import valtatra.redcart.shopping.adapters.OrderConfirmationAdapter;
import valtatra.redcart.shopping.cart.CartStorage;

/**
 * Screen shown to user when the order is placed successfully.
 * Shows the list of products and the total price for the order.
 */
public class OrderConfirmationActivity extends LoadingActivity {

    @BindView(R.id.rv_order_confirmation) RecyclerView recyclerView;
    private OrderConfirmationAdapter adapter;
    /**
     * Starts empty and is replaced by the cart contents in showOrderSummary.
     */
    private ArrayList<Product> products = new ArrayList<>(0);
    private FirebaseAnalytics analytics;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirmation;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_order_confirmation);
    }

    /**
     * Always returns 104 rather than the default canceled result, so the screens beneath close
     * too.
     */
    @Override
    public void onBackPressed() {
        setResult(104, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no selection falls through to the default handling.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new OrderConfirmationAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "order_confirmed");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "order_total");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
        showOrderSummary();
    }

    /**
     * The cart must be read before it is cleared at the end, because clearing it first would leave
     * nothing to show. The total passed to the adapter is cartTotals[1], the price total.
     */
    private void showOrderSummary() {
        showLoading();
        Map<String, Product> cartProducts = CartStorage.getCartProducts();
        int[] cartTotals = CartStorage.getCartTotals();

        products = new ArrayList<>(cartProducts.values());
        if (CollectionUtils.isEmpty(products)) {
            showErrorState();
        } else {
            showContent();
        }

        adapter.setItems(products, cartTotals[1]);
        adapter.notifyDataSetChanged();

        // The order is placed, so the cart is emptied
        CartStorage.clearProducts();
        CartStorage.clearStore();
    }
}
