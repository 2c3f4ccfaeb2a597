/*
 * Lets the user pick a delivery location on a map and saves the chosen Address as JSON in
 * preferences. Once the map is ready, it applies a style, reverse geocodes the camera centre when
 * the map finishes loading, and asks for location permission. With permission, it centres on the
 * last known location or, when there is none, requests live updates until the first one arrives.
 * Each location moves the camera and starts FetchAddressIntentService, whose answer comes back
 * through AddressResultReceiver to onResult. The buttons then save the address and go to
 * categories or login, or back to the caller.
 */
package valtatra.redcart.address;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.address.services.AddressResultReceiver;
import valtatra.redcart.address.services.FetchAddressIntentService;
import valtatra.redcart.commons.RedcartApplication;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.shopping.CategoryListActivity;

public class LocationPickerActivity extends AppCompatActivity implements
        OnMapReadyCallback,
        AddressResultReceiver.ResultCallback {

    com.google.android.gms.maps.model.Marker selectedMarker;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.first_time_location_container)
    RelativeLayout firstTimeButtoncontainer;

    @BindView(R.id.pick_location_container)
    RelativeLayout pickLocationButtoncontainer;

    @BindView(R.id.location_picker)
    ImageView locationPicker;

    @BindView(R.id.address_text)
    TextView addressText;

    @BindView(R.id.toolbar_call_icon)
    ImageView callIcon;

    @BindView(R.id.add_details)
    TextView addDetailsBtn;

    @BindView(R.id.confirm_location)
    TextView confirmLocationBtn;

    @BindView(R.id.location_container)
    LinearLayout container;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private FirebaseAnalytics firebaseAnalytics;

    private com.google.android.gms.maps.GoogleMap map;
    /**
     * The last address shown on screen; the buttons save this, and it stays null until a geocode
     * result arrives.
     */
    private Address selectedAddress;
    /**
     * True while waiting for the first live location after no last location was available;
     * onLocationReceived clears it and onResume uses it to restart updates.
     */
    private boolean awaitingFix;

    private AddressResultReceiver addressReceiver;
    private LocationRequest locationRequest;
    private com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    /**
     * Every non-null location in the batch, up to the first null, is passed to onLocationReceived
     * in order.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            for (Location location : locationResult.getLocations()) {
                if (selectedMarker != null)
                    selectedMarker.remove();
                if (location == null) {
                    break;
                }
                onLocationReceived(location);
            }
        }
    };

    /**
     * After the tiles load, reverse geocodes the camera target to at most one address,
     * synchronously. A geocoder I/O error is only logged, and an empty result changes nothing.
     */
    private com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback mapLoadedCallback = new com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            LatLng center = map.getCameraPosition().target;
            Geocoder geocoder = new Geocoder(LocationPickerActivity.this);
            try {
                List<Address> addresses = geocoder.getFromLocation(center.latitude, center.longitude, 1);
                if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(addresses)) {
                    Address address = addresses.get(0);
                    showAddress(address);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A null address hides the picker pin and shows the service-not-available text. Otherwise the
     * address becomes selectedAddress, and its first address line replaces the text only when not
     * blank, so a blank line keeps the previous text.
     */
    private void showAddress(Address address) {
        String strAddress;
        if (address == null) {
            locationPicker.setVisibility(View.GONE);
            addressText.setText(getString(R.string.service_not_available));
        } else {
            selectedAddress = address;
            strAddress = address.getAddressLine(0);
            locationPicker.setVisibility(View.VISIBLE);
            if (org.apache.commons.lang3.StringUtils.isNotBlank(strAddress))
                addressText.setText(strAddress);
        }
    }

    /**
     * Jumps to zoom level 16 on the location, starts the address lookup and removes live updates,
     * so one location ends the search. The progress bar is hidden but keeps its layout space.
     */
    private void onLocationReceived(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        startAddressService(location);
        progressBar.setVisibility(View.INVISIBLE);
        awaitingFix = false;
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    private View.OnClickListener createLocationRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationPermissions.requestLocationPermission(LocationPickerActivity.this);
            }
        };
    }

    private View.OnClickListener createCallRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationPermissions.requestCallPermission(LocationPickerActivity.this);
            }
        };
    }

    /**
     * Opens this app's details page in system settings, where a permanently denied permission can
     * be switched on.
     */
    private View.OnClickListener createAppSettingsListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + RedcartApplication.getInstance().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        };
    }

    /**
     * Style problems are only logged, and the map keeps its default look.
     */
    private void applyMapStyle() {
        try {
            boolean success = map.setMapStyle(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));

            if (!success) {
                android.util.Log.e(LocationPickerActivity.class.getSimpleName(), "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            android.util.Log.e(LocationPickerActivity.class.getSimpleName(), "Can't find style. Error: ", e);
        }
    }

    /**
     * Opens the system location settings only when the manager exists and both the GPS and network
     * providers read as disabled. An exception leaves a flag false, which counts as disabled.
     */
    private void promptLocationSettings() {
        LocationManager manager;
        boolean gps_enabled = false;
        boolean network_enabled = false;

        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            // the network provider is only checked when the GPS check succeeded
            try {
                gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                try {
                    network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
            }
            if (!gps_enabled && !network_enabled)
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * Returns false and leaves the stored value alone when no address has been chosen yet;
     * otherwise it overwrites selected_address with the Gson JSON of the Address.
     */
    private boolean saveSelectedAddress() {
        if (selectedAddress == null) {
            return false;
        }
        Gson gson = new Gson();
        PreferenceHelper.putString(null, "selected_address", gson.toJson(selectedAddress));
        return true;
    }

    /**
     * With show_picker set, the pick button group and an up arrow are shown; otherwise the
     * first-time button group is shown instead.
     */
    private void setupPickerMode() {
        if (getIntent().getBooleanExtra("show_picker", false)) {
            pickLocationButtoncontainer.setVisibility(View.VISIBLE);
            firstTimeButtoncontainer.setVisibility(View.GONE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        } else {
            pickLocationButtoncontainer.setVisibility(View.GONE);
            firstTimeButtoncontainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An address in the result wins over an error message, and a blank error with no address
     * leaves the text as it was. The result code is not read.
     */
    @Override
    public void onResult(int code, Bundle resultData) {
        String err_data = resultData.getString("RESULT_ERROR");
        Address address = resultData.getParcelable("RESULT_DATA");
        if (address != null) {
            showAddress(address);
        } else if (org.apache.commons.lang3.StringUtils.isNotBlank(err_data)) {
            addressText.setText(err_data);
        }
    }

    /**
     * The receiver travels with the location so the service can report back to onResult through
     * the Handler created in onCreate.
     */
    protected void startAddressService(Location location) {
        Intent intent = new Intent(this, FetchAddressIntentService.class);
        intent.putExtra("RECEIVER", addressReceiver);
        intent.putExtra("LOCATION_DATA_EXTRA", location);
        startService(intent);
    }

    /**
     * map and locationRequest are set before permission is requested because enableMyLocation uses
     * both. Updates are asked for every 2000 ms at high accuracy but may arrive as often as every
     * 300 ms.
     */
    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        map = googleMap;
        applyMapStyle();
        googleMap.setOnMapLoadedCallback(mapLoadedCallback);
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(2000L)
                .setFastestInterval(300L);
        LocationPermissions.requestLocationPermission(this);
    }

    /**
     * The map fragment is looked up in the content view, so setContentView and binding must come
     * first. The address receiver's Handler is created here on the main thread, so results are
     * delivered there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_picker);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        title.setText(R.string.label_location);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setupPickerMode();
        promptLocationSettings();

        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        addressReceiver = new AddressResultReceiver(new Handler());
        addressReceiver.setCallback(this);
    }

    /**
     * Reached after permission was found or granted, or from onResume while a location is still
     * awaited. It turns on the my-location layer and its button, zooms to level 10, then uses the
     * last known location or sets awaitingFix and requests updates on the main looper. A
     * SecurityException is swallowed, leaving the map as it was.
     */
    void enableMyLocation() {
        try {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(10.0F));
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location == null) {
                        awaitingFix = true;
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    } else {
                        onLocationReceived(location);
                    }
                }
            });
        } catch (SecurityException e) {
        }
    }

    /**
     * Calls the number stored under cc_contact_number in Firebase Remote Config directly with
     * ACTION_CALL, which needs the call permission; a SecurityException is swallowed.
     */
    void dialSupport() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("cc_contact_number")));
            startActivity(intent);
        } catch (SecurityException e) {
        }
    }

    /**
     * The denied snackbars stay until dismissed and offer to ask again through
     * LocationPermissions.
     */
    void showLocationDeniedSnackbar() {
        Snackbar.make(container, R.string.permission_location_denied, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ask_again, createLocationRetryListener())
                .setActionTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.light_red)).show();
    }

    void showCallDeniedSnackbar() {
        Snackbar.make(container, R.string.permission_call_denied, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ask_again, createCallRetryListener())
                .setActionTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.light_red)).show();
    }


    /**
     * Used when the location permission is refused permanently; its action opens app settings,
     * since asking again would show no dialog.
     */
    void showNeverAskAgainSnackbar() {
        Snackbar.make(container, R.string.permission_location_never_ask_again, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.settings, createAppSettingsListener())
                .setActionTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.light_red)).show();
    }

    void showCallNeverAskAgainSnackbar() {
        Snackbar.make(container, R.string.permission_call_never_ask_again, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.settings, createAppSettingsListener())
                .setActionTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.light_red)).show();
    }

    /**
     * Saves the address when one is selected, then opens categories for a signed-in user, or login
     * with the add_address flag set. The analytics event is logged in both cases, after the next
     * screen is started.
     */
    @OnClick(R.id.add_details)
    public void onClickAddDetails() {
        saveSelectedAddress();
        String userStr = PreferenceHelper.getString(null, "user", "");
        Gson gson = new Gson();
        CustomerProfile profile = gson.fromJson(userStr, CustomerProfile.class);
        if (profile != null && org.apache.commons.lang3.StringUtils.isNotEmpty(profile.userId)) {
            startActivity(new Intent(this, CategoryListActivity.class));
        } else {
            PreferenceHelper.putBoolean(null, "add_address", true);
            startActivity(new Intent(this, LoginActivity.class));
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "location_picker_add_details");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "location_picker_add_details");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @OnClick(R.id.toolbar_call_icon)
    public void onClickCall() {
        LocationPermissions.requestCallPermission(this);
    }

    /**
     * Follows the same flow as onClickAddDetails, without the analytics event.
     */
    @OnClick(R.id.confirm_location)
    public void onClickConfirmLocation() {
        saveSelectedAddress();
        String userStr = PreferenceHelper.getString(null, "user", "");
        Gson gson = new Gson();
        CustomerProfile profile = gson.fromJson(userStr, CustomerProfile.class);
        if (profile != null && org.apache.commons.lang3.StringUtils.isNotEmpty(profile.userId)) {
            startActivity(new Intent(this, CategoryListActivity.class));
        } else {
            PreferenceHelper.putBoolean(null, "add_address", true);
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Closes only after an address was saved; otherwise the user stays on the screen and sees a
     * snackbar.
     */
    @OnClick(R.id.pick_location)
    public void onClickPickLocation() {
        if (saveSelectedAddress() == false) {
            Snackbar.make(container, R.string.unable_to_set_location, Snackbar.LENGTH_LONG).show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem option) {
        int id = option.getItemId();
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(option);
    }

    /**
     * Live updates stop on every pause; awaitingFix is kept so onResume can restart them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates stopped in onPause start again while the first fix is still awaited.
        if (awaitingFix)
            enableMyLocation();
    }

    /**
     * The system's answer is forwarded to LocationPermissions, which dispatches on the request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissions.onPermissionResult(this, requestCode, grantResults);
    }
}
