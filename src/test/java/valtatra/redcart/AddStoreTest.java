/*
 * Drives the add-store screen under Robolectric against the API. The first test checks that the
 * form is prefilled from the saved address. It then picks the phone and name from a stub contacts
 * provider once the contacts permission is granted, and finds the posted store in the listing for
 * that place and category. The second test walks the form's field checks in order, then sends a
 * guest to login. Both tests first let the categories screen cache the categories, as the app
 * does.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.shopping.AddStoreActivity;
import valtatra.redcart.shopping.CategoryListActivity;

/** Add store. */
public class AddStoreTest extends AppTest {

    /** The phone book: contact 7, "Gupta Medicals", +91 98765-43210. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers two kinds of query. A query on the phone table gets a row only when the first
         * selection argument is "7". Any other uri gets one contact whose id is the uri's last
         * segment and who has a phone number. So picking contact 7 yields its number and name, and
         * any other contact id yields no phone rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER, "display_name"});
                if ("7".equals(args[0])) {
                    phones.addRow(new Object[] {"+91 98765-43210", "Gupta Medicals"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[] {uri.getLastPathSegment(), "1"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** As in the app: the address is picked, then the categories screen caches the categories. */
    private static ActivityController<AddStoreActivity> openAddStore() {
        // The wait ends only once the categories screen has stored a non-empty "categories"
        // preference.
        saveAddress(LAT, LNG, PIN);
        Robolectric.buildActivity(CategoryListActivity.class).setup();
        await(() -> StringUtils.isNotEmpty(PreferenceHelper.getString(null, "categories", "")));
        // The form is built only now, so it starts from the saved address and the cached
        // categories.
        return Robolectric.buildActivity(AddStoreActivity.class).setup();
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void addStorePrefilledPickedFromContactsPostsAndTheStoreIsListed() throws IOException {
        login("Asha", "9123456780");
        ActivityController<AddStoreActivity> controller = openAddStore();
        AddStoreActivity activity = controller.get();
        // The street text goes to the address field, while the city and the pin code also fill
        // their own fields.
        assertEquals("MG Road, Bengaluru 560001", field(activity, R.id.store_address).getText().toString());
        assertEquals("Bengaluru", field(activity, R.id.store_city).getText().toString());
        assertEquals(PIN, field(activity, R.id.store_pincode).getText().toString());

        // the contact picker, after the READ_CONTACTS dialog
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        activity.findViewById(R.id.phone_picker).performClick();
        // Tapping the picker first asks for the permission with request code 0, and the simulated
        // result below reuses that code.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Clears anything started so far, so the next started activity read below is the one the
        // permission result opens.
        shadowOf(activity).clearNextStartedActivities();
        // The grant is recorded on the application before the result is delivered, so a permission
        // check inside the handler sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.READ_CONTACTS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back contact 7's uri as the picked contact, and the stub then supplies that
        // contact's phone row.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // "+91 98765-43210" arrives as "9876543210": the country code, the space and the dash are
        // dropped, leaving the ten digits.
        assertEquals("9876543210", field(activity, R.id.store_phone).getText().toString());
        assertEquals("Gupta Medicals", field(activity, R.id.store_name).getText().toString());

        ((Spinner) activity.findViewById(R.id.store_category)).setSelection(1);
        click(activity.findViewById(R.id.btn_add_store));
        // The post is asynchronous, so the test waits for the screen to finish before it reads the
        // result code.
        await(activity::isFinishing);
        assertEquals(105, shadowOf(activity).getResultCode());
        // The listing path takes the pin code, the category id, the latitude and the longitude, in
        // that order.
        assertTrue(get("getListOfStoresForGivenLocationAndCategory/" + PIN + "/2/" + LAT + "/" + LNG)
                .contains("Gupta Medicals"));
    }

    /**
     * Runs without login. In each round i, fields i to the end are made invalid and the add button
     * is tapped. Only field i must then show its error, and the next field must not, so checking
     * stops at the first failure in form order. Field i is made valid before the next round, and
     * once all fields pass, the guest is sent to login.
     */
    @Test
    public void addStoreSetsFieldErrorsInTheOrderOfTheFormAndAGuestGoesToLogin() {
        AddStoreActivity activity = openAddStore().get();
        int[] ids = {R.id.store_name, R.id.store_address, R.id.store_city, R.id.store_pincode, R.id.store_phone};
        int[] errors = {R.string.store_invalid_name_error, R.string.store_invalid_address_error,
                R.string.store_invalid_city_error, R.string.store_invalid_pincode_error, R.string.store_invalid_phone_error};
        // Each value is meant to fail its check: a blank name, an empty address and city, a
        // six-digit pin code that starts with 0, and a five-digit phone.
        String[] bad = {" ", "", "", "056000", "12345"};
        String[] good = {"Gupta Medicals", "MG Road", "Bengaluru", PIN, "9876543210"};
        for (int i = 0; i < ids.length; i++) {
            // The later fields are reset each round so that the prefilled address, city and pin
            // code cannot pass their checks.
            for (int j = i; j < ids.length; j++) {
                field(activity, ids[j]).setText(bad[j]);
            }
            click(activity.findViewById(R.id.btn_add_store));
            assertEquals(activity.getString(errors[i]), String.valueOf(field(activity, ids[i]).getError()));
            if (i + 1 < ids.length) {
                // This next field is also invalid, yet it has no error, which shows that checking
                // stopped at field i.
                assertNull(field(activity, ids[i + 1]).getError());
            }
            field(activity, ids[i]).setText(good[i]);
        }
        click(activity.findViewById(R.id.btn_add_store));
        // With no user logged in, a valid form leads to login instead of a post, and the form
        // closes.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
