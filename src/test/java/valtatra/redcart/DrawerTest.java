/*
 * Robolectric tests of the screens that share the drawer, toolbar and cart bar, run first as a
 * guest and then again after login. Each test builds activities with setup() and acts through
 * clicks or menu actions. It reads the outcome from the activity that was started, the result
 * code, the preferences and the stored session. Each part that needs a logged-in user builds a
 * fresh activity after calling login.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valtatra.redcart.address.AddressActivity;
import valtatra.redcart.address.LocationPickerActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.login.UserSession;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;
import valtatra.redcart.shopping.AddStoreActivity;
import valtatra.redcart.shopping.CartActivity;
import valtatra.redcart.shopping.CategoryListActivity;
import valtatra.redcart.shopping.OrderListActivity;
import valtatra.redcart.shopping.SelectLanguageActivity;
import valtatra.redcart.shopping.cart.CartStorage;

/** Language, and the drawer, toolbar and cart bar. */
public class DrawerTest extends AppTest {

    @Test
    public void languageChosenByALoggedInUserIsStoredWithResult109AndAGuestGoesToLogin() throws IOException {
        // As a guest, confirming the language opens login instead and stores no locale, so the
        // preference still returns its empty default.
        SelectLanguageActivity guest = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        click(guest.findViewById(R.id.btn_select_language));
        assertEquals(LoginActivity.class.getName(), next(guest));
        assertEquals("", PreferenceHelper.getString(null, "user_locale", ""));

        login("Asha", "9123456780");
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.language)).setSelection(1);
        // Spinner position 1 stores the locale code "hi", as the next assertion shows, and the
        // activity closes with result code 109.
        click(activity.findViewById(R.id.btn_select_language));
        assertEquals("hi", PreferenceHelper.getString(null, "user_locale", ""));
        assertEquals(109, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerShowsTheGuestOrUserMenuEachItemOpensItsScreenAndLogoutClearsTheUser() throws IOException {
        SelectLanguageActivity guest = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        NavigationView nav = guest.findViewById(R.id.nav_view);
        // A guest's drawer has no logout entry and no header view, and its login entry opens the
        // login screen.
        assertNull(nav.getMenu().findItem(R.id.nav_logout));
        assertEquals(0, nav.getHeaderCount());
        nav.getMenu().performIdentifierAction(R.id.nav_login, 0);
        assertEquals(LoginActivity.class.getName(), next(guest));

        login("Asha", "9123456780");
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        nav = activity.findViewById(R.id.nav_view);
        // Once logged in, the login entry is gone and the header greets the user by the stored
        // name.
        assertNull(nav.getMenu().findItem(R.id.nav_login));
        assertEquals("Hello, Asha", ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_user_name)).getText().toString());
        // items and screens are parallel arrays: entry i must open screens[i], so both must keep
        // the same order and length.
        int[] items = {R.id.nav_categories, R.id.nav_addresses, R.id.nav_add_store, R.id.nav_orders, R.id.nav_language};
        Class<?>[] screens = {CategoryListActivity.class, AddressActivity.class, AddStoreActivity.class,
                OrderListActivity.class, SelectLanguageActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the addresses entry sets from_profile to true. Every other intent must carry it
            // as false or not at all, since the default read here is false.
            assertEquals(items[i] == R.id.nav_addresses, intent.getBooleanExtra("from_profile", false));
        }

        // Logout clears the stored user, returns to categories and finishes the activity that owns
        // the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertNull(UserSession.loadUser());
        assertEquals(CategoryListActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cartBarFollowsTheCartAndOpensItAndTheToolbarOpensLocationAndCategories() {
        // With an address saved beforehand, the categories screen starts with an empty cart, so
        // the cart bar is hidden.
        saveAddress(LAT, LNG, PIN);
        ActivityController<CategoryListActivity> controller = Robolectric.buildActivity(CategoryListActivity.class).setup();
        CategoryListActivity activity = controller.get();
        View bar = activity.findViewById(R.id.cart_view_container);
        assertEquals(View.GONE, bar.getVisibility());

        Product apple = new Product();
        apple.id = "p1301";
        apple.price = "180";
        apple.countInBag = 2;
        Store store = new Store();
        store.id = "s1";
        CartStorage.addProduct(apple, store);
        // Pausing and resuming lets the activity pick up the cart change before the bar is
        // checked.
        controller.pause().resume();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The label comes from one product line with countInBag 2 at price 180: 2 items and 2 ×
        // 180 = 360 rupees.
        assertEquals("2 items | \u20b9360", ((TextView) activity.findViewById(R.id.btn_cart_price)).getText().toString());
        click(bar);
        assertEquals(CartActivity.class.getName(), next(activity));

        // the categories show the location: the title opens the picker; the logo stays put
        click(activity.findViewById(R.id.title_container));
        // The title opens the location picker with show_picker set, while the logo on this screen
        // starts nothing.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("show_picker", false));
        click(activity.findViewById(R.id.toolbar_redcart_logo));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Emptying the cart hides the bar again after the next resume.
        CartStorage.clearProducts();
        controller.pause().resume();
        assertEquals(View.GONE, bar.getVisibility());

        // On the language screen the roles swap: the title starts nothing, and the logo goes to
        // categories with FLAG_ACTIVITY_CLEAR_TOP set.
        SelectLanguageActivity other = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        click(other.findViewById(R.id.title_container));
        assertNull(shadowOf(other).getNextStartedActivity());
        click(other.findViewById(R.id.toolbar_redcart_logo));
        Intent home = shadowOf(other).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void callIconCallsTheRemoteConfigNumberOnceCallPhoneIsGranted() {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        click(activity.findViewById(R.id.toolbar_call_icon));
        // Without CALL_PHONE, the icon asks for it with request code 2. The intents started so far
        // are cleared so that the next one read is the call.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();

        // The permission is granted on the application too, so any check the activity makes itself
        // also passes. The grant result is then delivered with the same code 2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+911800000000", call.getDataString());

        // With the permission now held, a second tap calls straight away, to the same number.
        click(activity.findViewById(R.id.toolbar_call_icon));
        assertEquals("tel:+911800000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
