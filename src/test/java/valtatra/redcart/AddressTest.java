/*
 * Exercises the addresses screen and the add-address form under Robolectric against the API. One
 * test lists the saved addresses and turns the chosen one into the order request handed to
 * checkout. Another sends a logged-out user to login. The last validates, posts and then lists a
 * new address. The helpers read the current snackbar text and build a delivery slot.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valtatra.redcart.CartTest.product;
import static valtatra.redcart.CartTest.row;
import static valtatra.redcart.CartTest.store;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import valtatra.redcart.address.AddAddressActivity;
import valtatra.redcart.address.AddressActivity;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.model.request.AddressRequest;
import valtatra.redcart.model.request.OrderRequest;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.shopping.CheckoutActivity;
import valtatra.redcart.shopping.cart.CartStorage;

/** The saved addresses and the add-address form. */
public class AddressTest extends AppTest {

    /** The text of the snackbar the activity shows, or null. */
    static String snackbar(Activity activity) {
        await(() -> true);
        TextView text = activity.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_text);
        // The snackbar's text view is looked up in the whole window, and a null result means no
        // snackbar is shown.
        return text == null ? null : text.getText().toString();
    }

    /**
     * The date and description texts are fixed; the tests below check only the id.
     */
    static TimeSlot slot(String id) {
        TimeSlot slot = new TimeSlot();
        slot.slotId = id;
        slot.slotDate = "Today";
        slot.slotDescription = "4 PM - 7 PM";
        return slot;
    }

    /**
     * The cart holds one product from store s1, and the user has two addresses. Tapping continue
     * before choosing an address shows a snackbar and starts nothing. Once Ravi's row is tapped
     * and marked, the request sent to checkout takes its name, street and pin code from that
     * address. It takes the user id from the login, the store and products from the cart, and the
     * delivery slot from the slot passed in.
     */
    @Test
    public void addressesListedAndCheckoutCarriesOrderRequest() throws Exception {
        CartStorage.addProduct(product("p1301", "Apple (Shimla)", "180"), store("s1", "Sharma General Store"));
        CustomerProfile user = login("Asha", "+919876543210");
        post("addNewAddress", new AddressRequest(user.userId, "Asha", PIN, "12 MG Road", "Bengaluru", "9876543210"));
        post("addNewAddress", new AddressRequest(user.userId, "Ravi", "560002", "4 Brigade Road", "Bengaluru", "9876500000"));

        Intent intent = new Intent().putExtra("selected_slot", slot("t12"));
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_address_list);
        await(() -> row(list, "Ravi") != null);

        click(screen.findViewById(R.id.cart_button_group));
        assertEquals("Please select an address", snackbar(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(row(list, "Ravi"));
        assertEquals(View.VISIBLE, row(list, "Ravi").findViewById(R.id.address_checked).getVisibility());
        click(screen.findViewById(R.id.cart_button_group));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        OrderRequest order = (OrderRequest) next.getSerializableExtra("order_data");
        assertEquals("Ravi", order.customerName);
        assertEquals(user.userId, order.userId);
        assertEquals("s1", order.storeId);
        assertEquals("4 Brigade Road", order.shippingAddress);
        assertEquals("560002", order.pinCode);
        assertEquals("t12", order.deliverySlot);
        assertEquals("p1301", order.productsInCart.get(0).id);
        // The chosen slot is also forwarded to checkout as its own extra.
        assertEquals("t12", ((TimeSlot) next.getSerializableExtra("selected_slot")).slotId);
    }

    /**
     * With no saved user, the screen opens login at once, flags it as coming from address entry
     * and closes itself.
     */
    @Test
    public void addressesWithoutLoginOpenLogin() {
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_add_address", false));
        assertTrue(screen.isFinishing());
    }

    /**
     * Starts from a logged-in user with no addresses and reaches the form through the list's add
     * row. One field at a time, in form order, is made bad, and each must get an error. The valid
     * form is then posted, the form returns to the addresses screen, and a pause and resume of
     * that screen reloads the list with the new address.
     */
    @Test
    public void addAddressChecksFieldsThenPostsAndIsListed() throws Exception {
        login("Asha", "+919876543210");
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity screen = controller.get();
        // An empty list is reported in a snackbar, so waiting for that text means the first load
        // has finished.
        await(() -> "You have no saved addresses yet".equals(snackbar(screen)));
        RecyclerView list = screen.findViewById(R.id.rv_address_list);
        click(row(list, "Add a new address"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent that the list started, the same way the app launches the form.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
        int[] fields = {R.id.add_address_name, R.id.add_address_phone, R.id.add_address_text,
                R.id.add_address_city, R.id.add_address_pincode};
        // Each value fails one check: a blank name, a five-digit phone, an empty address and city,
        // and a five-digit pin code.
        String[] bad = {" ", "12345", "", "", "56001"};
        String[] good = {"Meera", "9876543210", "7 Residency Road", "Bengaluru", "560025"};
        for (int i = 0; i < fields.length; i++) {
            EditText field = form.findViewById(fields[i]);
            field.setText(bad[i]);
            click(form.findViewById(R.id.btn_add_address));
            assertTrue("error on field " + i, field.getError() != null);
            field.setText(good[i]);
            field.setError(null);
        }
        click(form.findViewById(R.id.btn_add_address));
        // Posting is asynchronous, and the form finishes only after a successful response.
        await(() -> form.isFinishing());
        // On success the form starts the addresses screen with clear-top and single-top flags
        // instead of returning a result.
        assertEquals(AddressActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // The addresses screen fetches its list again on resume, so pausing and resuming it picks
        // up the new address.
        controller.pause().resume();
        await(() -> row(list, "Meera") != null);
        assertEquals("7 Residency Road", ((TextView) row(list, "Meera").findViewById(R.id.address_desc)).getText().toString());
    }
}
