/*
 * Reverse-geocodes one Location sent in an Intent and reports either the first matching Address or
 * an error message to the ResultReceiver in the "RECEIVER" extra. The work runs on the
 * IntentService worker thread, one intent at a time. Code 0 carries the Address under
 * "RESULT_DATA", and code 1 carries text under "RESULT_ERROR". An intent without a receiver is
 * ignored and nothing is sent.
 */
package valtatra.redcart.address.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;

public class FetchAddressIntentService extends IntentService {
    private static final String TAG = "FetchAddressIS";

    /**
     * Reset from each intent at the start of onHandleIntent and read by sendResult, so sendResult
     * works only after that assignment.
     */
    private ResultReceiver receiver;

    public FetchAddressIntentService() {
        super(TAG);
    }

    // resultCode: 0 = success, 1 = failure
    private void sendResult(int resultCode, Address address, String errorMessage) {
        Bundle bundle = new Bundle();
        if (address != null) {
            // Only put in when present, so a failure bundle holds just the error text.
            bundle.putParcelable("RESULT_DATA", address);
        }
        if (StringUtils.isNotEmpty(errorMessage)) {
            bundle.putString("RESULT_ERROR", errorMessage);
        }
        receiver.send(resultCode, bundle);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        receiver = intent.getParcelableExtra("RECEIVER");

        // Without a receiver there is nowhere to report, so the intent is skipped.
        if (receiver != null) {
            Location location = intent.getParcelableExtra("LOCATION_DATA_EXTRA");
            if (location == null) {
                sendResult(1, null, getString(R.string.no_location_data_provided));
            } else {
                Geocoder geocoder = new Geocoder(this);
                List<Address> addresses = null;
                String errorMessage = "";

                try {
                    // Asks for at most one address, so index 0 below is the only candidate.
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException e) {
                    errorMessage = getString(R.string.service_not_available);
                    Log.e(TAG, errorMessage, e);
                } catch (IllegalArgumentException e) {
                    errorMessage = getString(R.string.invalid_lat_long_used);
                    // Adds the coordinates to the log so the bad values can be seen.
                    Log.e(TAG, errorMessage + ". " + "Latitude = " + location.getLatitude() + ", Longitude = " + location.getLongitude(), e);
                }

                if (addresses == null || addresses.size() == 0) {
                    // An empty message means no exception occurred and the lookup simply found
                    // nothing; a message from an exception is kept as is.
                    if (errorMessage.isEmpty()) {
                        errorMessage = getString(R.string.no_address_found);
                        Log.e(TAG, errorMessage);
                    }
                    sendResult(1, null, errorMessage);
                } else {
                    Address address = addresses.get(0);
                    sendResult(0, address, null);
                }
            }
        }
    }
}
