/*
 * Checks and requests the fine location and phone call permissions for LocationPickerActivity,
 * then turns the grant result into either the action itself or a denial snackbar. Each request
 * method runs the action at once when the permission is already held. Otherwise it asks the system
 * under its own request code, and the activity forwards the answer to onPermissionResult, which
 * dispatches on that code.
 */
package valtatra.redcart.address;

import android.Manifest;

final class LocationPermissions {
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] callPermissions = new String[]{Manifest.permission.CALL_PHONE};

    static void requestLocationPermission(LocationPickerActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            activity.enableMyLocation();
        } else {
            // Request code 4 must match the location case in onPermissionResult.
            android.support.v4.app.ActivityCompat.requestPermissions(activity,
                    locationPermissions,
                    4);
        }
    }

    static void requestCallPermission(LocationPickerActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, callPermissions)) {
            activity.dialSupport();
        } else {
            // Request code 3 must match the call case in onPermissionResult.
            android.support.v4.app.ActivityCompat.requestPermissions(activity, callPermissions, 3);
        }
    }

    /**
     * Request codes other than 3 and 4 are ignored. When no rationale would be shown after a
     * denial, the refusal is treated as permanent and the snackbar points to app settings rather
     * than asking again.
     */
    static void onPermissionResult(LocationPickerActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    activity.dialSupport();
                } else {
                    // Permission denied
                    // Is the permission permanently denied so we don't ask again
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, callPermissions)) {
                        activity.showCallNeverAskAgainSnackbar();
                    } else {
                        // Permission denied(not permanently) so show a denied snackbar
                        activity.showCallDeniedSnackbar();
                    }
                }
                break;
            case 4:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    activity.enableMyLocation();
                } else {
                    // Permission denied

                    // Is the permission permanently denied so we don't ask again
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
                        activity.showNeverAskAgainSnackbar();
                    } else {
                        // Permission denied(not permanently) so show a denied snackbar
                        activity.showLocationDeniedSnackbar();
                    }
                }
                break;
        }
    }

}
