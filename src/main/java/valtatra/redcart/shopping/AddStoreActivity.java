/*
 * Collects a new store's name, phone, address, city, pincode and category, checks each field, and
 * posts the store through ApiManager for the signed-in customer. The address fields and
 * coordinates come from the JSON address saved under "selected_address". The category choices come
 * from the JSON list that CategoryListActivity saves under "categories". The phone and name can be
 * filled from a picked contact once the contacts permission flow grants access, and a successful
 * post returns result code 105 to the caller and closes the screen.
 */
package valtatra.redcart.shopping;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.commons.helpers.ValidationUtils;
import valtatra.redcart.model.ShoppingCategory;
import valtatra.redcart.model.request.StoreRequest;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.shopping.adapters.DropDownAdapter;

public class AddStoreActivity extends LoadingActivity {

    /**
     * Set in loadCategories only from a non-empty stored list, so it stays null when nothing
     * usable is stored; setupCategorySpinner hands it to the adapter as is.
     */
    private ArrayList<ShoppingCategory> categories;

    @BindView (R.id.store_name)
    EditText name;

    @BindView (R.id.store_phone)
    EditText phone;

    @BindView (R.id.store_address)
    EditText address;

    @BindView (R.id.store_city)
    EditText city;

    @BindView (R.id.store_pincode)
    EditText pincode;

    @BindView (R.id.store_category)
    Spinner category;

    @BindView(R.id.phone_picker)
    ImageView phonePicker;

    private String[] categoryNames = new String[] {
            "Groceries", "Fruits & Vegetables",
            "Florist", "Medicines",
            "Stationery", "All Stores"
    };

    /**
     * Shared by all five text fields, so pressing Done on the keyboard in any of them runs the
     * same validation and submit path as the Add button.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onclickAdd();
            }
            // Returning false leaves the action unconsumed, so the keyboard's default Done
            // handling still applies after onclickAdd runs.
            return false;
        }
    };

    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only starts the permission request; the result comes back through
            // onRequestPermissionsResult, and onContactsPermissionGranted opens the contact
            // picker.
            AddStorePermissions.requestContactsPermission(AddStoreActivity.this);
        };
    };

    private void setupCategorySpinner() {
        DropDownAdapter adapter = new DropDownAdapter(
                this, R.layout.spinner_view,
                android.R.id.text1, categories
        );

        category.setAdapter(adapter);
    }

    private void setupListeners() {
        name.setOnEditorActionListener(editorActionListener);
        city.setOnEditorActionListener(editorActionListener);
        pincode.setOnEditorActionListener(editorActionListener);
        address.setOnEditorActionListener(editorActionListener);
        phone.setOnEditorActionListener(editorActionListener);

        phonePicker.setOnClickListener(pickerClickListener);
    }

    /**
     * Gson returns null for the empty default string, so with no saved address the three fields
     * stay blank and the user types them.
     */
    private void prefillAddress() {
        String data = PreferenceHelper.getString(null, "selected_address", "");
        Gson gson = new Gson();

        Address address = gson.fromJson(data, Address.class);

        if (address != null) {
            // Only the first address line is used, so any further lines of the saved Address are
            // not shown.
            this.address.setText(address.getAddressLine(0));
            city.setText(address.getLocality());
            pincode.setText(address.getPostalCode());
        }
    }

    private void loadCategories() {
        String data = PreferenceHelper.getString(null, "categories", "");
        Gson gson = new Gson();

        Type collectionType = new TypeToken<ArrayList<ShoppingCategory>>() {
        }.getType();

        // An empty string parses to null here, and CollectionUtils.isNotEmpty treats null and an
        // empty list alike, so both keep the previous categories value.
        ArrayList<ShoppingCategory> cats = gson.fromJson(data, collectionType);

        if (CollectionUtils.isNotEmpty(cats)) {
            categories = cats;
        }
    }

    /**
     * Shows the loading state and does not hide it itself; both outcomes either close the activity
     * or replace the loading state with an error message.
     */
    private void submitStore(StoreRequest store) {
        showLoading();
        ApiManager apiManager = new ApiManager();
        apiManager.addStoreForCustomer(store, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    // A non-2xx reply is sent through onFailure, so server errors and network
                    // failures show the same add_store_error message.
                    onFailure(call, new Throwable());
                    return;
                }
                Intent intent = new Intent();
                // Result code 105 and an empty intent are all the caller receives; no store data
                // is passed back.
                setResult(105, intent);
                finish();//finishing activity
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMessage(getString(R.string.add_store_error));
            }
        });
    }

    /**
     * Reads the same "selected_address" JSON as prefillAddress and returns the values as strings,
     * for example a latitude of 12.5 becomes "12.5"; returns null when no address is saved.
     */
    private Map<String, String> getSavedLocation() {
        // Pull latitude and longitude from the selected address
        String data = PreferenceHelper.getString(null, "selected_address", "");
        Gson gson = new Gson();
        final Address savedAddress= gson.fromJson(data, Address.class);

        if (savedAddress != null) {
            // onclickAdd reads only latitude and longitude from this map; the pincode entry is not
            // used there.
            return new HashMap<String, String>() {{
                put("pincode", savedAddress.getPostalCode());
                put("latitude", String.valueOf(savedAddress.getLatitude()));
                put("longitude", String.valueOf(savedAddress.getLongitude()));
            }};
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_store;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_add_store);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the contact picker's request code is handled, and only when data is present and the
        // result is RESULT_OK.
        if (requestCode == getResources().getInteger(R.integer.phone_book_request_code)) {
            if (data != null) {

                Uri uri = data.getData();
                if (resultCode == Activity.RESULT_OK) {
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER comes back as a string, so it is parsed before
                        // comparing; a contact without a number leaves both fields untouched.
                        if (Integer.valueOf(hasPhone) == 1) {
                            // Looks up the phone rows for the picked contact by its _ID, passing
                            // the id as a bound argument.
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[] { id },
                                    null
                            );
                            // Only the first phone row is used when the contact has several
                            // numbers.
                            if (phones.moveToNext()) {
                                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Drop the +91 country code and any non-digit characters
                                phoneNumber = phoneNumber.replaceFirst("^\\+91", "");
                                // For example "+91 12345-67890" becomes " 12345-67890" after the
                                // prefix is dropped and then "1234567890" once spaces and dashes
                                // are removed.
                                phoneNumber = phoneNumber.replaceAll("\\D", "");
                                phone.setText(phoneNumber);
                                // The contact's display name is written into the store name field,
                                // replacing whatever was typed.
                                name.setText(phones.getString(phones.getColumnIndex("display_name")));
                            }
                            phones.close();
                        }
                    }
                    cursor.close();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefillAddress();
        setupListeners();
        // loadCategories must run before setupCategorySpinner, because the adapter is built from
        // the categories field at that moment and is not rebuilt later.
        loadCategories();
        setupCategorySpinner();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is passed to AddStorePermissions, which handles the contacts request
        // code.
        AddStorePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.btn_add_store)
    public void onclickAdd()
    {
        // Values are trimmed before checking, so a field holding only spaces counts as empty.
        String myname = StringUtils.trim(name.getText().toString());
        String mycity = StringUtils.trim(city.getText().toString());
        String mypincode = StringUtils.trim(pincode.getText().toString());
        String myaddress = StringUtils.trim(address.getText().toString());
        String myphone=StringUtils.trim(phone.getText().toString());
        // Checks run in field order and stop at the first failure, so with an empty name and a bad
        // pincode only the name error is shown; later fields are rechecked on the next attempt.
        if (StringUtils.isEmpty(myname))
        {
            name.setError(getString(R.string.store_invalid_name_error));
        }
        else if (StringUtils.isEmpty(myaddress))
        {
            address.setError(getString(R.string.store_invalid_address_error));
        }
        else if(StringUtils.isEmpty(mycity))
        {
            city.setError(getString(R.string.store_invalid_city_error));
        }
        else if(StringUtils.isEmpty(mypincode) || !ValidationUtils.isValidPincode(mypincode))
        {
            pincode.setError(getString(R.string.store_invalid_pincode_error));
        }
        else if(StringUtils.isEmpty(myphone) || !ValidationUtils.isValidPhone(myphone))
        {
            phone.setError(getString(R.string.store_invalid_phone_error));
        }
        else
        {
            // The signed-in customer is read from the JSON saved under "user"; a missing profile
            // or an empty userId sends the user to LoginActivity instead of submitting.
            String data = PreferenceHelper.getString(null, "user", "");
            Gson gson = new Gson();
            CustomerProfile user = gson.fromJson(data, CustomerProfile.class);
            if (user != null && !StringUtils.isEmpty(user.userId)) {
                ShoppingCategory selectedCategory = (ShoppingCategory) category.getSelectedItem();
                // An empty string is sent as the category id when the spinner has no selected
                // item.
                String cat_id = "";
                if (selectedCategory != null) {
                    cat_id = selectedCategory.id;
                }
                StoreRequest storeRequest = new StoreRequest(user.userId,myname,mypincode,myaddress,mycity,myphone,cat_id);
                // Coordinates are added only when a saved address exists; otherwise lat and lon
                // stay as the StoreRequest constructor left them.
                Map<String, String> latlong = getSavedLocation();
                if (latlong != null) {
                    String lat = latlong.get("latitude");
                    String lng = latlong.get("longitude");
                    storeRequest.lat=lat;
                    storeRequest.lon=lng;
                }
                submitStore(storeRequest);
            } else {
                // User is not logged in, open the login screen
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
    /**
     * Package-visible so other classes in this package can start the contact picker; the picker
     * result returns through onActivityResult with the same request code.
     */
    void onContactsPermissionGranted() {
        Intent in = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(in, getResources().getInteger(R.integer.phone_book_request_code));
    }


}
