/*
 * Shows the pending order so the user can confirm it. The store and products come from
 * CartStorage, while the order request, the chosen time slot and the repeat flag arrive as intent
 * extras read in onCreate. Tapping the checkout button copies the chosen payment mode into the
 * request and sends it through ApiManager. When the response check passes, it opens
 * OrderConfirmationActivity for a result, and a 104 result from there finishes this screen with
 * 104 too, so the whole flow unwinds. The change-slot and change-address links either restart from
 * CartActivity for a repeated order or simply close this screen.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.model.response.Order;
import valtatra.redcart.model.request.OrderRequest;
import valtatra.redcart.shopping.adapters.ConfirmationProductAdapter;
import valtatra.redcart.shopping.cart.CartStorage;

/**
 * Screen shown after selecting an address and a time slot for an order
 */
public class CheckoutActivity extends LoadingActivity {

    /**
     * Root layout; the Snackbar for a failed order is anchored to it.
     */
    @BindView(R.id.container) RelativeLayout container;

    @BindView(R.id.store_image) public ImageView image;
    @BindView(R.id.store_title) public TextView title;
    @BindView(R.id.store_subtitle) public TextView subtitle;
    @BindView(R.id.products_text) public TextView productsText;

    @BindView(R.id.iv_products_toggle) public ImageView productToggleImage;
    @BindView(R.id.product_list_toggle) public LinearLayout toggleProductList;
    @BindView(R.id.rv_checkout_product_list) public RecyclerView recyclerView;

    @BindView(R.id.slot_day) public TextView slotDay;
    @BindView(R.id.slot_time) public TextView slotTime;
    @BindView(R.id.tv_slot_change) public TextView changeSlot;

    @BindView(R.id.tv_selected_address_name) public TextView selectedAddressName;
    @BindView(R.id.tv_selected_address) public TextView selectedAddress;
    @BindView(R.id.tv_address_change) public TextView changeAddress;

    @BindView(R.id.btn_checkout_price) TextView checkoutText;
    @BindView(R.id.radioGroup_payment) RadioGroup paymentRadioGroup;

    /**
     * Fills the collapsible product list; it is created in setupProductList, which must run before
     * showCartProducts hands it data.
     */
    private ConfirmationProductAdapter adapter;
    /**
     * Starts false, so the first tap on the toggle expands the list.
     */
    private boolean productsExpanded = false;
    /**
     * Read from the "order_data" extra; when it is null the address stays blank and the checkout
     * tap does nothing.
     */
    private OrderRequest orderData;
    /**
     * True when the screen was reached by repeating an earlier order; it makes both change links
     * restart from CartActivity instead of just closing.
     */
    private boolean repeatOrder;
    private FirebaseAnalytics analytics;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkout;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_checkout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 104 is passed on so the screens below close as well
        if (resultCode == 104) {
            setResult(104, new Intent());
            finish();
        }
    }

    /**
     * Called from the view binding when the cart button group is tapped. If no payment radio
     * button is checked, or some other id is, paymentMode keeps whatever value the request arrived
     * with. The loading view stays up on success, because this screen moves on to the confirmation
     * screen; only the failure path restores the content.
     */
    @OnClick(R.id.cart_button_group)
    public void onClickCheckout() {
        if (orderData != null) {
            int checked = paymentRadioGroup.getCheckedRadioButtonId();
            switch (checked) {
                case R.id.rb_cod:
                    orderData.paymentMode = getString(R.string.payment_cod);
                    break;
                case R.id.rb_online:
                    orderData.paymentMode = getString(R.string.payment_online);
                    break;
            }

            showLoading();
            // When response.isSuccessful() is true the confirmation screen is started with request code 104.
            // Any other response is passed to the failure handler below with a fresh Throwable, so
            // both failure paths show the same Snackbar.
            new ApiManager().placeOrder(orderData, new Callback<Order>() {
                @Override
                public void onResponse(Call<Order> call, Response<Order> response) {
                    if (response.isSuccessful()) {
                        Intent intent = new Intent(CheckoutActivity.this, OrderConfirmationActivity.class);
                        startActivityForResult(intent, 104);

                    } else {
                        onFailure(call, new Throwable());
                    }
                }

                @Override
                public void onFailure(Call<Order> call, Throwable throwable) {
                    // Hides the loading view before the Snackbar, so the user can try again from
                    // the same screen.
                    showContent();
                    Snackbar.make(container, getString(R.string.order_place_error), Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Reads both extras before the show methods run, since showAddress and the change links depend
     * on orderData and repeatOrder, and it sets up the product list before filling it. It then
     * logs a BEGIN_CHECKOUT analytics event whose item id is the stored user's id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderData = (OrderRequest) getIntent().getSerializableExtra("order_data");
        repeatOrder = getIntent().getBooleanExtra("repeat_order", false);
        setupProductList();
        showStoreDetails();
        showCartProducts();
        showTimeSlot();
        showAddress();
        String userString = PreferenceHelper.getString(null, "user", "");
        Gson gson = new Gson();
        CustomerProfile user = gson.fromJson(userString, CustomerProfile.class);

        // The id stays empty when no profile is stored or when StringUtils.isNotEmpty rejects the userId, so the
        // event is still logged, only without a user.
        String id = "";
        if (user != null && StringUtils.isNotEmpty(user.userId)) {
            id = user.userId;
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "checkout");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }

    private void setupProductList() {
        adapter = new ConfirmationProductAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Draws nothing when CartStorage holds no store, leaving the layout's own content. The image
     * is requested at the store image dimensions, cast down to whole pixels.
     */
    private void showStoreDetails() {
        Store store = CartStorage.getStore();
        if (store != null) {
            GlideProvider.requestManager(this).load(CloudinaryUrl.cloudinaryUrl(store.storeImage,
                    (int) getResources().getDimension(R.dimen.store_image_width),
                    (int) getResources().getDimension(R.dimen.store_image_height))).into(image);
            title.setText(store.storeName);
            subtitle.setText(store.address);
        }
    }

    private void showCartProducts() {
        Map<String, Product> cartProducts = CartStorage.getCartProducts();

        // [0] is the product count, [1] the total price
        int[] cartTotals = CartStorage.getCartTotals();

        // With a zero count both texts keep their layout defaults. For example, totals of {3, 450}
        // put 3 and 450 into both the summary line and the checkout button.
        if (cartTotals[0] > 0) {
            productsText.setText(String.format(
                    Locale.getDefault(), getString(R.string.count_price_text), cartTotals[0], cartTotals[1]));
            checkoutText.setText(String.format(
                    Locale.getDefault(), getString(R.string.cart_price_text), cartTotals[0], cartTotals[1]));
        }

        ArrayList<Product> products = new ArrayList<>(cartProducts.values());
        // When CollectionUtils.isEmpty(products) is true the error state replaces the content. The adapter still
        // receives the list and the toggle still gets its listener.
        if (CollectionUtils.isEmpty(products)) {
            showErrorState();
        } else {
            showContent();
        }

        adapter.setProducts(products);
        adapter.notifyDataSetChanged();

        toggleProductList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag, then shows or hides the list and switches the chevron
                // to match.
                productsExpanded = !productsExpanded;
                if (productsExpanded) {
                    recyclerView.setVisibility(View.VISIBLE);
                    productToggleImage.setImageResource(R.drawable.ic_chevron_up);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    productToggleImage.setImageResource(R.drawable.ic_chevron_down);
                }
            }
        });
    }

    private void showTimeSlot() {
        // The slot comes from the "selected_slot" extra; without it the day and time keep their
        // layout text.
        TimeSlot slot = (TimeSlot) getIntent().getSerializableExtra("selected_slot");
        if (slot != null) {
            slotDay.setText(slot.slotDate);
            slotTime.setText(slot.slotDescription);
        }
        changeSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a repeat order a fresh CartActivity is started and this screen closes.
                // Otherwise result 108 is returned to the caller before closing, so the caller can
                // act on the slot change.
                if (repeatOrder) {
                    Intent intent = new Intent(CheckoutActivity.this, CartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    setResult(108, intent);
                    finish();
                }
            }
        });
    }

    private void showAddress() {
        if (orderData != null) {
            selectedAddress.setText(orderData.shippingAddress);
            selectedAddressName.setText(orderData.customerName);
        }
        changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a normal order this screen just closes without setting a result, so the
                // caller receives the default canceled result.
                if (repeatOrder) {
                    Intent intent = new Intent(CheckoutActivity.this, CartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }
}
