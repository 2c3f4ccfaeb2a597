/*
 * Tests order history and order detail, with orders placed directly through the back end rather
 * than through the checkout screens. placeOrder logs in, adds an address, posts a cod order and
 * parses the reply into an Order. detail passes that Order to OrderDetailActivity as the order
 * extra. Lists are awaited until they fill. The repeat action is checked through CartStorage and
 * the intent it starts.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.request.AddressRequest;
import valtatra.redcart.model.request.OrderRequest;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.model.response.OrderShippingAddress;
import valtatra.redcart.model.response.Order;
import valtatra.redcart.shopping.OrderDetailActivity;
import valtatra.redcart.shopping.OrderListActivity;
import valtatra.redcart.shopping.StoreOverviewActivity;
import valtatra.redcart.shopping.cart.CartStorage;
import valtatra.redcart.shopping.viewholders.OrderViewHolder;

/** Order history and order detail. */
public class OrdersTest extends AppTest {

    /** Logs a user in and places one "cod" order of 2 apples and 1 banana at s1 in slot t12. */
    private Order placeOrder() throws IOException {
        CustomerProfile user = login("Asha", "9876543210");
        // The address reply is parsed as an OrderShippingAddress so that its id can fill both
        // address-id arguments of the order request.
        OrderShippingAddress address = new Gson().fromJson(post("addNewAddress", new AddressRequest(
                user.userId, "Asha Rao", PIN, "12 MG Road", "Bengaluru", "9876543210")), OrderShippingAddress.class);
        ArrayList<Product> products = new ArrayList<>();
        // Two product lines: 2 × 180 + 1 × 60 = 420 in all.
        products.add(product("p1301", "180", 2));
        products.add(product("p1302", "60", 1));
        // Store s1 and slot t12 are the values the detail test later expects back in the repeat
        // intent.
        OrderRequest request = new OrderRequest("Asha", user.userId, products, "s1", address.id, address.id,
                PIN, address.address, "Bengaluru", "t12");
        request.paymentMode = "cod";
        return new Gson().fromJson(post("placeOrder", request), Order.class);
    }

    private static Product product(String id, String price, int count) {
        Product product = new Product();
        product.id = id;
        product.price = price;
        product.countInBag = count;
        return product;
    }

    private static OrderDetailActivity detail(Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // The order goes in as a Serializable extra, the same way the list hands it over on a tap.
        intent.putExtra("order", order);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderHistoryListsTheUsersOrdersAndATapOpensTheOrder() throws IOException {
        Order placed = placeOrder();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_order_list);
        // The adapter fills once the orders load, so the count is awaited before laying out.
        await(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates row views only when laid out, so without measure and layout
        // getChildAt(0) would be null; any size that fits a row works.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Sharma General Store", ((TextView) row.findViewById(R.id.store_title)).getText().toString());
        // The total counts product lines, not items: 2 lines, while the price is 2 × 180 + 60 =
        // 420.
        assertEquals("2 Products for \u20b9420", ((TextView) row.findViewById(R.id.order_total)).getText().toString());

        row.findViewById(R.id.container).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started detail carries the tapped order, matched by id.
        assertEquals(placed.id, ((Order) next.getSerializableExtra("order")).id);

        // The row reused for an order without slot and products shows neither of the last one's.
        ((OrderViewHolder) list.getChildViewHolder(row)).bind(new Order(), 0);
        // Binding an order with no slot and no products must clear both texts rather than keep the
        // previous row's.
        assertEquals("", ((TextView) row.findViewById(R.id.order_slot)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.order_total)).getText().toString());
    }

    @Test
    public void orderHistoryWithoutOrdersShowsTheErrorAndAGuestGoesToLogin() throws IOException {
        Activity guest = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // A guest is sent to login and the list closes.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.isFinishing());

        login("Ravi", "9123456780");
        Activity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TextView error = activity.findViewById(R.id.loading_error);
        // A user with no orders sees the empty-orders message once loading ends.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.empty_orders_error), error.getText().toString());
    }

    @Test
    public void orderDetailShowsTheOrderAndRepeatRefillsTheCartAndOpensTheStore() throws IOException {
        Order order = placeOrder();
        OrderDetailActivity activity = detail(order);
        assertEquals("Sharma General Store", text(activity, R.id.store_title));
        // The same 420 total as in the list, with a lower-case label on this screen.
        assertEquals("2 products for \u20b9420", text(activity, R.id.products_text));
        assertEquals(order.timeSlot.slotDescription, text(activity, R.id.slot_time));
        assertEquals("12 MG Road", text(activity, R.id.tv_selected_address));
        assertEquals("Asha Rao", text(activity, R.id.tv_selected_address_name));
        assertEquals(activity.getString(R.string.cod), text(activity, R.id.payment_method));
        // After the toggle, the product list is shown with one row per product line, two here.
        activity.findViewById(R.id.product_list_toggle).performClick();
        RecyclerView products = activity.findViewById(R.id.rv_checkout_product_list);
        assertEquals(View.VISIBLE, products.getVisibility());
        assertEquals(2, products.getAdapter().getItemCount());

        // Repeating the order puts each product back in the cart with its count and sets the
        // store, then opens the store overview.
        click(activity.findViewById(R.id.repeat_order));
        Map<String, Product> cart = CartStorage.getCartProducts();
        assertEquals(2, cart.get("p1301").countInBag);
        assertEquals(1, cart.get("p1302").countInBag);
        assertEquals("s1", CartStorage.getStore().id);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreOverviewActivity.class.getName(), next.getComponent().getClassName());
        OrderRequest data = (OrderRequest) next.getSerializableExtra("order_data");
        // The intent carries an OrderRequest with the old shipping address and slot, plus category
        // id 1 and the repeat flag.
        assertEquals(order.shippingAddress.id, data.shippingAddressId);
        assertEquals("t12", data.deliverySlot);
        assertEquals("1", next.getStringExtra("category_id"));
        assertTrue(next.getBooleanExtra("repeat_order", false));

        // the overview flow ending in the confirmation (104) closes the detail as well
        shadowOf(activity).receiveResult(next, 104, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderDetailCallStoreCallsTheStoreOnceCallPhoneIsGranted() throws IOException {
        OrderDetailActivity activity = detail(placeOrder());
        click(activity.findViewById(R.id.call_store));
        // Without CALL_PHONE, the tap asks for it with request code 5. Earlier intents are dropped
        // so that the next one read comes from the grant.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();

        // Granted on the application and delivered with the same code, the result places the call
        // to the store's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(5, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919800000001", call.getDataString());

        // With the permission held, a second tap calls at once.
        click(activity.findViewById(R.id.call_store));
        assertEquals("tel:+919800000001", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
