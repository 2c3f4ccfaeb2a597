/*
 * Tests the location picker with a shadowed Geocoder whose answer the test controls through a
 * static list. The picker starts FetchAddressIntentService. The test finds that started service,
 * runs it on the test thread with buildIntentService, and waits for the resolved address line to
 * show before confirming. Results are read from preferences, where the chosen address is saved as
 * Gson JSON, and from the activities the picker starts.
 */
package valtatra.redcart;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valtatra.redcart.BrowseTest.click;
import static valtatra.redcart.BrowseTest.snackbar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import valtatra.redcart.address.LocationPickerActivity;
import valtatra.redcart.address.services.FetchAddressIntentService;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.shopping.CategoryListActivity;

/** The device location is reverse-geocoded by the intent service, shown and saved. */
@Config(shadows = LocationPickerTest.FixedGeocoder.class)
public class LocationPickerTest extends AppTest {

    /** The device's geocoder: every Geocoder the app makes answers this list. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * This list is static, so it is shared by every Geocoder instance and survives between
         * tests; open resets it to empty before each picker starts.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and the limit are ignored, and the same list is returned whatever is
            // asked.
            return addresses;
        }
    }

    private static Location fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(1);
        return fix;
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static LocationPickerActivity open(Intent intent) {
        // Emptied first so that no address left from an earlier test can resolve this picker's
        // location.
        FixedGeocoder.addresses = new ArrayList<>();
        LocationPickerActivity activity = Robolectric.buildActivity(LocationPickerActivity.class, intent).setup().get();
        await(() -> true);
        return activity;
    }

    /** The geocoder now knows the place; the intent service the picker started resolves it. */
    private static void geocodeStartedService(LocationPickerActivity activity) {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(LAT);
        address.setLongitude(LNG);
        address.setPostalCode(PIN);
        address.setAddressLine(0, "MG Road, Bengaluru " + PIN);
        // The list is filled before the service runs, since the service only reaches the geocoder
        // when handleIntent executes it.
        FixedGeocoder.addresses = Collections.singletonList(address);
        await(() -> shadowOf(activity).peekNextStartedService() != null);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(FetchAddressIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them. handleIntent runs this one on
        // the test thread with the recorded intent.
        Robolectric.buildIntentService(FetchAddressIntentService.class, service).handleIntent();
        // Waits until the result reaches the screen, that is, until the address text starts with
        // the first address line set above.
        await(() -> ((TextView) activity.findViewById(R.id.address_text)).getText().toString().startsWith("MG Road"));
    }

    private static String savedPin() {
        // Only valid after an address is saved: for the empty default Gson yields null, and
        // getPostalCode then throws.
        return new Gson().fromJson(PreferenceHelper.getString(null, "selected_address", ""), Address.class).getPostalCode();
    }

    @Test
    public void confirmedLocationOpensLoginForGuestAndCategoriesForUser() throws Exception {
        // With permissions granted and a last known GPS fix, the picker resolves the location
        // without waiting for an update.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, CALL_PHONE);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
        LocationPickerActivity activity = open(new Intent());
        geocodeStartedService(activity);

        // A guest confirming saves the address and the add_address flag, then goes to login.
        click(activity.findViewById(R.id.confirm_location));
        assertEquals(PIN, savedPin());
        assertTrue(PreferenceHelper.getBoolean(null, "add_address", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login("Asha", "+919811111111");
        // After login, the same activity goes to categories on add_details instead.
        click(activity.findViewById(R.id.add_details));
        assertEquals(CategoryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The call icon dials the support number of the remote-config defaults.
        click(activity.findViewById(R.id.toolbar_call_icon));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+911800000000", call.getDataString());
    }

    @Test
    public void pickerModeSavesOnlyOnceAnAddressIsKnown() {
        // With location denied, picking reports that no location could be set, the screen stays
        // open and nothing is saved.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION);
        LocationPickerActivity activity = open(new Intent().putExtra("show_picker", true));
        click(activity.findViewById(R.id.pick_location));
        assertEquals(activity.getString(R.string.unable_to_set_location), snackbar(activity));
        assertFalse(activity.isFinishing());
        assertEquals("", PreferenceHelper.getString(null, "selected_address", ""));

        // Granted from the dialog with no last location known: the next location update is resolved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granted with no last known location, no address service starts yet, so the picker has to
        // wait for a location update.
        assertEquals(null, shadowOf(activity).getNextStartedService());
        // Left and come back to before the first fix: the updates are asked for again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(locationManager()).simulateLocation(fix());
        geocodeStartedService(activity);
        click(activity.findViewById(R.id.pick_location));
        assertEquals(PIN, savedPin());
        // In picker mode, picking once the address is known saves it and closes the screen.
        assertTrue(activity.isFinishing());
    }
}
