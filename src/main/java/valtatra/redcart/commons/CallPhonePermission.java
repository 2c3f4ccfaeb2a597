/*
 * Gates the support call behind the CALL_PHONE permission. requestCallPhonePermission calls
 * activity.callSupport at once when the permission is already held, and otherwise asks for it
 * under request code 2. onPermissionResult is fed the activity's permission callback and either
 * places the call or shows one of two denial snackbars.
 */
package valtatra.redcart.commons;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CallPhonePermission {

    private static final String[] PERMISSIONS = new String[] { Manifest.permission.CALL_PHONE };

    static void requestCallPhonePermission(LoadingActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.callSupport();
        } else {
            int requestCode = 2;
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
        }
    }

    static void onPermissionResult(LoadingActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.callSupport();
                } else {
                    // A false rationale flag after a denial means the user chose not to be asked
                    // again, so that case gets its own snackbar.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                        activity.showCallNeverAskAgainSnackbar();
                    } else {
                        activity.showCallDeniedSnackbar();
                    }
                }
                break;
            default:
                break;
        }
    }
}
