/*
 * Shows the products held in CartStorage together with delivery time slots, lets the user change
 * quantities, and starts checkout. onCreate builds the adapter and its listeners, asks the server
 * for the cart store's slots, and copies the cart products into a local list. The quantity buttons
 * change both CartStorage and that list, and the price line is recomputed from CartStorage after
 * each change. Checkout passes the chosen slot to AddressActivity, and result code 103 coming back
 * reopens the category list.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.address.AddressActivity;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.shopping.adapters.CartAdapter;
import valtatra.redcart.shopping.cart.CartStorage;
import valtatra.redcart.shopping.viewholders.CartProductViewHolder;

public class CartActivity extends LoadingActivity {

    @BindView (R.id.rv_cart)
    RecyclerView recyclerView;

    @BindView (R.id.btn_checkout_price)
    TextView checkoutText;

    /**
     * Built in loadCartProducts from the values of CartStorage's product map; the quantity buttons
     * edit it in step with CartStorage so rows show current counts without reloading.
     */
    private ArrayList<Product> products = new ArrayList<>(0);

    private CartAdapter cartAdapter;

    private FirebaseAnalytics  analytics;

    /**
     * Holds the last non-empty slot list from the server; onClickCheckout maps the adapter's
     * selected index into it.
     */
    private List<TimeSlot> slots = new ArrayList<>(0);

    private View.OnClickListener slotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Slot and position come from tags on the tapped view; a slot without a description is
            // ignored and the selection does not change.
            TimeSlot slot = (TimeSlot) view.getTag(R.id.slot_id);
            int position = (int) view.getTag(R.id.slot_position);

            if (slot != null && StringUtils.isNotEmpty(slot.slotDescription)) {
                cartAdapter.selectSlot(position);
            }
        }
    };

    private CartProductViewHolder.ItemClickListener productClickListener = new CartProductViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            // The buttons sit inside the product row, so the product and its position are read
            // from tags on the parent view.
            Product product = (Product) ((View) view.getParent()).getTag(R.id.product_id);
            int position = (int) ((View) view.getParent()).getTag(R.id.product_position);

            // A product without an id or a negative position is ignored, and then neither the cart
            // nor the summary changes.
            if (product != null && product.id != null && position >= 0) {
                switch (view.getId()) {
                    case R.id.cart_add_product: {
                        CartStorage.addProduct(product, CartStorage.getStore());
                        products.get(position).countInBag += 1;
                        cartAdapter.refresh();
                        break;
                    }
                    case R.id.cart_remove_product: {
                        // removeProduct returns the remaining cart map. If the id is still there
                        // the count only drops, for example 2 to 1; if it is gone, for example
                        // from 1, the row is removed.
                        if (CartStorage.removeProduct(product).containsKey(product.id)) {
                            products.get(position).countInBag -= 1;
                            cartAdapter.refresh();
                            break;
                        }
                        products.remove(position);
                        cartAdapter.refresh();
                        break;
                    }
                }

                // Removing the last row closes the screen instead of showing an empty cart.
                if (products.size() == 0) {
                    finish();
                } else {
                    // Update the cart summary
                    updateCartSummary();
                }
            }
        }
    };

    private void loadTimeSlots() {
        Store store=CartStorage.getStore();

        // Without a store or store id no request is made, slots stays empty, and checkout then
        // sends no slot.
        if (store!=null && !StringUtils.isEmpty(store.id)) {
            ApiManager apiManager = new ApiManager();
            apiManager.getTimeSlotsForStore(store.id, new Callback<List<TimeSlot>>() {
                @Override
                public void onResponse(Call<List<TimeSlot>> call, Response<List<TimeSlot>> response) {
                    // An unsuccessful response triggers the empty failure handler and then still
                    // falls through, so response.body() is read either way.
                    if (!response.isSuccessful()) {
                        onFailure(call, new Throwable());
                    }

                    ArrayList<TimeSlot> loadedSlots = (ArrayList<TimeSlot>) response.body();

                    // slots is replaced only by a non-empty list, while the adapter receives the
                    // loaded list as is.
                    if (CollectionUtils.isNotEmpty(loadedSlots)) {
                        slots = loadedSlots;
                    }

                    cartAdapter.setSlots(loadedSlots);
                }

                @Override
                public void onFailure(Call<List<TimeSlot>> call, Throwable t) {
                }
            });
        }

    }

    private void loadCartProducts() {
        showLoading();
        // Shows the loading state first, then either the empty-cart message or the content,
        // depending on the copied list.
        products = new ArrayList<>(CartStorage.getCartProducts().values());
        if (CollectionUtils.isEmpty(products)) {
            showErrorMessage(getString(R.string.no_products_in_cart));
        } else {
            showContent();
        }

        // The adapter gets the list even when it is empty, so it always reflects this snapshot.
        cartAdapter.setItems(products);
        cartAdapter.refresh();

        // Update the cart summary
        updateCartSummary();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_cart);
    }

    @Override
    protected void updateCartSummary() {
        // The first two entries of the totals array fill the two placeholders of cart_price_text,
        // in order.
        int[] totals = CartStorage.getCartTotals();
        checkoutText.setText(String.format(Locale.getDefault(),getString(R.string.cart_price_text),
                totals[0], totals[1]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 103 from any child screen reopens the category
        // list. FLAG_ACTIVITY_CLEAR_TOP removes the screens above an existing instance of it.
        if (resultCode == 103) {
            Intent it = new Intent(this, CategoryListActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        }
    }

    @OnClick(R.id.cart_button_group)
    public void onClickCheckout() {
        TimeSlot slot = null;

        // The adapter's selected slot index is used; when it is past the end of the slot
        // list, no slot is sent.
        int position = cartAdapter.getSelectedSlotIndex();

        // With three loaded slots, index 3 or higher gives no slot, and the checkout goes on
        // without one.
        if (position < slots.size()) {
            slot = slots.get(position);
        }

        // Log a selection content event
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "selected_slot");
        // The slot's description is logged only when a slot was chosen; the item id and content
        // type are always sent.
        if (slot != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, slot.slotDescription);
        }
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        Intent in = new Intent(this, AddressActivity.class);

        Bundle bundle = new Bundle();
        if (slot != null) {
            bundle.putSerializable("selected_slot", slot);
        }
        in.putExtras(bundle);
        // Request code 102 is not checked on return; onActivityResult looks only at the result
        // code.
        startActivityForResult(in, 102);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize a cart adapter
        cartAdapter = new CartAdapter();
        // Both listeners are set before the adapter is attached, so rows bound later already have
        // handlers for quantity and slot taps.
        cartAdapter.setProductListener(productClickListener);
        cartAdapter.setClickListener(slotClickListener);

        // Bind the adapter to the recycler view
        recyclerView.setAdapter(cartAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        analytics = FirebaseAnalytics .getInstance(this);
        // The slot request is asynchronous and may finish after loadCartProducts has filled the
        // list; setSlots then updates the adapter.
        loadTimeSlots();

        loadCartProducts();
    }
}
