package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valtatra.redcart.AddressTest.slot;
import static valtatra.redcart.AddressTest.snackbar;
import static valtatra.redcart.CartTest.product;
import static valtatra.redcart.CartTest.row;
import static valtatra.redcart.CartTest.store;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import valtatra.redcart.address.AddressActivity;
import valtatra.redcart.model.request.AddressRequest;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.model.response.Order;
import valtatra.redcart.shopping.CategoryListActivity;
import valtatra.redcart.shopping.CheckoutActivity;
import valtatra.redcart.shopping.OrderConfirmationActivity;
import valtatra.redcart.shopping.cart.CartStorage;

/** Checkout of the cart and the order confirmation. */
public class CheckoutTest extends AppTest {

    /**
     * Set by checkoutIntent; orders() reads its userId.
     */
    private CustomerProfile user;

    /** Fills the cart, logs in with one address and answers checkout's intent as the addresses screen builds it. */
    private Intent checkoutIntent() throws IOException {
        // Two apples and one banana, all in s1 (a null store keeps it): 3 products for 420.
        CartStorage.addProduct(product("p1301", "Apple (Shimla)", "180"), store("s1", "Sharma General Store"));
        CartStorage.addProduct(product("p1301", "Apple (Shimla)", "180"), null);
        CartStorage.addProduct(product("p1302", "Banana", "60"), null);
        user = login("Asha", "+919876543210");
        post("addNewAddress", new AddressRequest(user.userId, "Asha", PIN, "12 MG Road", "Bengaluru", "9876543210"));
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("selected_slot", slot("t12"))).setup().get();
        RecyclerView list = addresses.findViewById(R.id.rv_address_list);
        await(() -> row(list, "12 MG Road") != null);
        click(row(list, "12 MG Road"));
        click(addresses.findViewById(R.id.cart_button_group));
        return started(addresses);
    }

    /** The activity started for a result, taken off both of Robolectric's lists of started activities. */
    static Intent started(Activity activity) {
        // Robolectric records an activity started for a result in both lists, so the plain list is
        // drained too; later getNextStartedActivity calls then see only newer starts.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private Order[] orders() throws IOException {
        return new Gson().fromJson(get("getOrdersForUser/" + user.userId), Order[].class);
    }

    @Test
    public void checkoutPlacesCodOrderAndConfirmationEmptiesCart() throws Exception {
        ActivityController<CheckoutActivity> controller = Robolectric.buildActivity(CheckoutActivity.class, checkoutIntent()).setup();
        CheckoutActivity checkout = controller.get();
        View screen = checkout.getWindow().getDecorView();
        assertEquals("Sharma General Store", text(screen, R.id.store_title));
        assertEquals("3 products for ₹420", text(screen, R.id.products_text));
        assertEquals("4 PM - 7 PM", text(screen, R.id.slot_time));
        assertEquals("Asha", text(screen, R.id.tv_selected_address_name));
        assertEquals("12 MG Road", text(screen, R.id.tv_selected_address));
        RecyclerView products = checkout.findViewById(R.id.rv_checkout_product_list);
        // The product list stays hidden until the toggle is tapped.
        click(checkout.findViewById(R.id.product_list_toggle));
        assertEquals(View.VISIBLE, products.getVisibility());
        assertEquals("2", text(row(products, "Apple (Shimla)"), R.id.confirmation_product_count));

        click(checkout.findViewById(R.id.rb_cod));
        click(checkout.findViewById(R.id.cart_button_group));
        // The order is placed over the network, so this waits until the confirmation is started
        // for a result.
        await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        Intent next = started(checkout);
        assertEquals(OrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        Order order = orders()[0];
        assertEquals("cod", order.paymentMode);
        assertEquals("t12", order.deliverySlot);
        assertEquals("420", order.orderTotalFinal);

        OrderConfirmationActivity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, next).setup().get();
        RecyclerView list = confirmation.findViewById(R.id.rv_order_confirmation);
        assertEquals("1", text(row(list, "Banana"), R.id.confirmation_product_count));
        assertEquals("₹420", text(row(list, "Return home"), R.id.total_amount));
        // Building the confirmation empties the cart and clears its store.
        assertTrue(CartStorage.getCartProducts().isEmpty());
        assertNull(CartStorage.getStore().id);

        click(row(list, "Return home").findViewById(R.id.return_home));
        assertEquals(CategoryListActivity.class.getName(),
                shadowOf(confirmation).getNextStartedActivity().getComponent().getClassName());
        confirmation.onBackPressed();
        // Back gives result 104, and handing 104 to checkout makes it finish with the same code.
        assertEquals(104, shadowOf(confirmation).getResultCode());
        shadowOf(checkout).receiveResult(next, 104, null);
        assertTrue(checkout.isFinishing());
        assertEquals(104, shadowOf(checkout).getResultCode());
    }

    @Test
    public void checkoutStoresOnlinePaymentAndShowsSnackbarWhenBackendFails() throws Exception {
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, checkoutIntent()).setup().get();
        click(checkout.findViewById(R.id.rb_online));
        click(checkout.findViewById(R.id.cart_button_group));
        await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        assertEquals("online", orders()[0].paymentMode);
        // Drains the confirmation start, so the check at the end of this test sees only a new
        // start.
        started(checkout);

        backend.stop();
        click(checkout.findViewById(R.id.cart_button_group));
        await(() -> "Could not place the order".equals(snackbar(checkout)));
        assertFalse(checkout.isFinishing());
        assertTrue(shadowOf(checkout).getNextStartedActivityForResult() == null);
    }
}
