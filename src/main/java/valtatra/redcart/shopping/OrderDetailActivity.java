/*
 * Shows a past order passed in the "order" extra: its store, products, time slot, address and
 * payment mode, each filled from the Order object. Repeating the order rebuilds an OrderRequest
 * and a Store from that Order and refills CartStorage. It then starts StoreOverviewActivity with
 * the same extra keys that CheckoutActivity reads. Calling the store first goes through
 * OrderDetailPermissions, and callStore places the call. A 104 result from the repeat flow
 * finishes this screen with 104 as well.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.model.response.Order;
import valtatra.redcart.model.request.OrderRequest;
import valtatra.redcart.shopping.adapters.ConfirmationProductAdapter;
import valtatra.redcart.shopping.cart.CartStorage;

/**
 * Screen showing details of an order.
 * Also includes option to repeat an order and contact the store if required.
 */
public class OrderDetailActivity extends LoadingActivity {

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

    @BindView(R.id.tv_selected_address_name) public TextView selectedAddressName;
    @BindView(R.id.tv_selected_address) public TextView selectedAddress;

    @BindView(R.id.payment_method) public TextView paymentMethod;

    /**
     * Without an order only the error state is shown and none of the show methods run, since every
     * one of them dereferences order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (Order) getIntent().getSerializableExtra("order");
        if (order == null) {
            showErrorState();
        } else {
            setupProductList();
            showStoreDetails();
            showOrderProducts();
            showTimeSlot();
            showAddress();
            showPaymentMethod();
        }
    }

    /**
     * Set once in onCreate; every show method and both click handlers read it.
     */
    private Order order;
    private ConfirmationProductAdapter adapter;
    private boolean productsExpanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_order_details);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 104) {
            setResult(104, new Intent());
            finish();
        }
    }

    /**
     * Only asks for the call permission here; the call itself is placed in callStore.
     */
    @Override
    @OnClick(R.id.call_store)
    public void onClickCall() {
        OrderDetailPermissions.requestCallPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OrderDetailPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.repeat_order)
    public void onClickRepeatOrder() {
        // Returns silently when the order lacks a user or a shipping address, since both feed the
        // request below.
        if (order == null || order.user == null || order.shippingAddress == null) {
            return;
        }

        OrderRequest orderData = new OrderRequest(
                order.user.firstName,
                order.user.userId,
                order.productsInCart,
                order.storeId,
                order.shippingAddress.id,
                order.shippingAddress.id,
                order.shippingAddress.pinCode,
                order.shippingAddress.address,
                order.shippingAddress.city,
                order.deliverySlot);

        // The Store is assembled from the order's own fields, with the store name used for both
        // the name and the description.
        Store store = new Store();
        store.address = order.storeAddress;
        store.description = store.storeName = order.storeName;
        store.id = order.storeId;
        store.category = order.storeCategoryId;
        store.storeImage = order.storeImage;

        // Refill the cart with the products of this order
        CartStorage.saveProducts(order.productsInCart, store);

        Intent intent = new Intent(this, StoreOverviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_data", orderData);
        bundle.putSerializable("selected_slot", order.timeSlot);
        // putSerializable boxes true as a Boolean, which getBooleanExtra("repeat_order", false) in
        // CheckoutActivity still reads as true.
        bundle.putSerializable("repeat_order", true);
        bundle.putString("category_id", order.storeCategoryId);
        intent.putExtras(bundle);
        // The result arrives in onActivityResult above, where a 104 result closes this screen as
        // well.
        startActivityForResult(intent, 104);
    }

    private void setupProductList() {
        adapter = new ConfirmationProductAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void showStoreDetails() {
        // The image is loaded only when StringUtils.isNotEmpty accepts storeImage, and otherwise keeps its layout
        // default; the name and address are always set.
        if (StringUtils.isNotEmpty(order.storeImage)) {
            GlideProvider.requestManager(this).load(Uri.parse(CloudinaryUrl.cloudinaryUrl(order.storeImage,
                    (int) getResources().getDimension(R.dimen.store_image_width),
                    (int) getResources().getDimension(R.dimen.store_image_height)))).into(image);
        }
        title.setText(order.storeName);
        subtitle.setText(order.storeAddress);
    }

    private void showOrderProducts() {
        ArrayList<Product> products = order.productsInCart;

        if (CollectionUtils.isEmpty(products)) {
            showErrorState();
        } else {
            showContent();
            // The count is the number of product entries and the price is order.orderTotalFinal.
            // For example, two entries with a final total of 320 are formatted as 2 and 320.
            productsText.setText(String.format(
                    Locale.getDefault(),
                    getString(R.string.count_price_text_order),
                    products.size(), order.orderTotalFinal));

            adapter.setProducts(products);
            adapter.notifyDataSetChanged();

            // The toggle listener is only set when there are products, so for an order in the
            // error state tapping the toggle does nothing.
            toggleProductList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
    }

    private void showTimeSlot() {
        TimeSlot timeSlot = order.timeSlot;
        if (timeSlot != null) {
            slotDay.setText(timeSlot.slotDate);
            slotTime.setText(timeSlot.slotDescription);
        }
    }

    private void showAddress() {
        if (order.shippingAddress != null) {
            selectedAddress.setText(order.shippingAddress.address);
            selectedAddressName.setText(order.shippingAddress.customerName);
        }
    }

    /**
     * Only "cod" and "online" are mapped to labels. Any other value, or one that StringUtils.isNotEmpty rejects,
     * leaves the payment text as the layout has it.
     */
    private void showPaymentMethod(){
        if (StringUtils.isNotEmpty(order.paymentMode)){
            switch (order.paymentMode){
                case "cod":
                    paymentMethod.setText(getString(R.string.cod));
                    break;
                case "online":
                    paymentMethod.setText(getString(R.string.online));
                    break;
            }
        }
    }

    /**
     * Package-private, so other classes in this package can call it. If the call permission is
     * missing, startActivity throws SecurityException, which is caught so no call starts and
     * nothing else happens.
     */
    void callStore() {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + order.storePhone));
            startActivity(intent);
        } catch (SecurityException ignored) {}
    }
}
