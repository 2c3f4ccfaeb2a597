/*
 * Shows the signed-in customer's saved shipping addresses in a list, lets one be selected, and
 * turns that selection plus the cart contents into an order request for checkout. On every resume
 * it reads the stored user profile JSON and asks ApiManager for the saved addresses. A non-empty
 * result goes to the adapter and is also kept in the addresses field, so the adapter's selected
 * position can index it. Tapping the cart button builds the request and starts CheckoutActivity
 * for a result, and onActivityResult may then close this screen. Loading without a stored user id
 * opens LoginActivity and closes this screen.
 */
package valtatra.redcart.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.address.adapters.AddressAdapter;
import valtatra.redcart.address.viewholders.AddressViewHolder;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.model.request.OrderRequest;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.model.response.OrderShippingAddress;
import valtatra.redcart.shopping.CheckoutActivity;
import valtatra.redcart.shopping.cart.CartStorage;

public class AddressActivity extends LoadingActivity {
    @BindView(R.id.rv_address_list)
    RecyclerView recyclerView;

    @BindView(R.id.cart_button_group)
    LinearLayout cartButtonGroup;
    @BindView(R.id.btn_checkout_price)
    TextView checkoutText;
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Set from the from_profile extra; when true, the checkout buttons are hidden and the profile
     * title is shown.
     */
    boolean fromProfile;

    private AddressAdapter addressAdapter;

    /**
     * Replaced by the server list in loadAddresses; buildOrderRequest indexes it with the
     * adapter's selected position, so it has to be the same list the adapter shows.
     */
    private ArrayList<OrderShippingAddress> addresses = new ArrayList<>(0);

    /**
     * Reads the address and its row position from the clicked view's tags; a missing address or a
     * blank id leaves the selection unchanged.
     */
    private AddressViewHolder.ClickListener itemClickListener = new AddressViewHolder.ClickListener() {
        @Override
        public void onAddressClick(View view) {
            OrderShippingAddress info = (OrderShippingAddress) view.getTag(R.id.address_id);
            int position = (int) view.getTag(R.id.address_position);
            if (info == null || !StringUtils.isNotBlank(info.id)) {
                return;
            }
            addressAdapter.setSelectedPosition(position);
        }
    };
    /**
     * New addresses appear when onResume reloads the list after AddAddressActivity closes.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 104 is passed on to this activity's own caller as 103 before closing; 108
        // closes without setting a result, and any other code keeps the list open.
        if (resultCode == 104) {
            setResult(103, new Intent());
            finish();
        } else if (resultCode == 108) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public String getToolbarTitle() {
        return fromProfile ? getString(R.string.label_address_profile) : getString(R.string.label_address);
    }

    /**
     * Views used here must be bound by the time super.onCreate returns; the list stays empty until
     * onResume loads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFromProfileMode();
        RecyclerView.LayoutManager layoutManager;
        addressAdapter = new AddressAdapter();
        addressAdapter.setHolderListener(itemClickListener);
        addressAdapter.setHeaderClickListener(addClickListener);
        recyclerView.setAdapter(addressAdapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    @Override
    protected void updateCartSummary() {
        int values[] = CartStorage.getCartTotals();
        checkoutText.setText(String.format(Locale.getDefault(), getString(R.string.cart_price_text), values[0], values[1]));
    }

    @OnClick(R.id.cart_button_group)
    public void onClickCheckout() {
        OrderRequest request = buildOrderRequest();
        if (request != null) {
            Intent intent = new Intent(AddressActivity.this, CheckoutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_data", request);
            bundle.putSerializable("selected_slot", getIntent().getSerializableExtra("selected_slot"));
            intent.putExtras(bundle);
            startActivityForResult(intent, 104);
        }
    }

    /**
     * Checks run in order: no addresses, no selection (position below zero), a null entry, then no
     * signed-in user. The first failure shows a snackbar or opens login and returns null. The slot
     * id stays empty when no slot extra is present. Example: with three addresses and position 1,
     * the second entry supplies the name, pin code, street and city, and its id fills both id
     * arguments.
     */
    private OrderRequest buildOrderRequest() {
        String slot = "";
        if(getIntent().hasExtra("selected_slot")) {
            TimeSlot slotinfo = (TimeSlot) getIntent().getSerializableExtra("selected_slot");
            if(slotinfo != null)
                slot = slotinfo.slotId;
        }
        int position = addressAdapter.getSelectedPosition();
        if (org.apache.commons.collections4.CollectionUtils.isEmpty(addresses)) {
            Snackbar.make(recyclerView, getString(R.string.address_add_needed), Snackbar.LENGTH_LONG).show();
            return null;
        }
        if (position < 0) {
            Snackbar.make(recyclerView, getString(R.string.address_select_needed), Snackbar.LENGTH_LONG).show();
            return null;
        }
        OrderShippingAddress address = addresses.get(position);
        if (address == null) {
            Snackbar.make(recyclerView, getString(R.string.address_invalid), Snackbar.LENGTH_LONG).show();
            return null;
        }
        // A missing profile or an empty user id is treated as signed out.
        String userStr = PreferenceHelper.getString(null, "user", "");
        Gson gson = new Gson();
        CustomerProfile profile = gson.fromJson(userStr, CustomerProfile.class);
        OrderRequest request = null;
        if (profile != null && !StringUtils.isEmpty(profile.userId)) {
            Store store = CartStorage.getStore();
            request = new OrderRequest(
                    address.customerName,
                    profile.userId,
                    getCartProductList(),
                    store.id,
                    address.id,
                    address.id,
                    address.pinCode,
                    address.address,
                    address.city, slot);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        return request;
    }

    /**
     * Copies only the map's values, in its iteration order, into a new list; an empty cart gives
     * an empty list.
     */
    private ArrayList<Product> getCartProductList() {
        ArrayList<Product> list = new ArrayList<>(0);
        Map<?, Product> productMap = CartStorage.getCartProducts();
        for (Map.Entry<?, Product> productEntry : productMap.entrySet()) {
            list.add(productEntry.getValue());
        }
        return list;
    }

    private void applyFromProfileMode() {
        fromProfile = getIntent().getBooleanExtra("from_profile", false);
        if (fromProfile) {
            cartButtonGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading state, then fetches the addresses for the stored user id through
     * ApiManager's callback. Without a user, it opens LoginActivity with from_add_address set and
     * finishes, so no request is made.
     */
    private void loadAddresses() {
        showLoading();
        String userStr = PreferenceHelper.getString(null, "user", "");
        Gson gson = new Gson();
        CustomerProfile profile = gson.fromJson(userStr, CustomerProfile.class);
        if (profile != null && !StringUtils.isEmpty(profile.userId)) {
            ApiManager manager = new ApiManager();
            manager.getSavedAddresses(profile.userId, new retrofit2.Callback<List<OrderShippingAddress>>() {
                @Override
                public void onResponse(retrofit2.Call<List<OrderShippingAddress>> call, Response<List<OrderShippingAddress>> response) {
                    // The body is stored whatever the HTTP status; when it is null or empty, only
                    // a snackbar is shown and the adapter keeps its previous rows.
                    addresses = (ArrayList<OrderShippingAddress>) response.body();
                    showContent();
                    if (org.apache.commons.collections4.CollectionUtils.isEmpty(addresses)) {
                        Snackbar.make(recyclerView, R.string.empty_address_error, Snackbar.LENGTH_LONG).show();
                    } else {
                        hideErrorText();
                        addressAdapter.setAddresses(addresses);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<List<OrderShippingAddress>> call, Throwable t) {
                    // Failures of the call itself, rather than error responses, end here with the
                    // address error message.
                    showErrorMessage(getString(R.string.address_error));
                }
            });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_add_address", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }


    private void hideErrorText() {
        errorText.setVisibility(View.GONE);
    }
}
