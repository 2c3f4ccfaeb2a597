/*
 * Follows the same pattern for CALL_PHONE with request code 5: callStore runs immediately when the
 * permission is held, or later from onRequestPermissionsResult when the code is 5 and
 * verifyPermissions accepts the grant results. Other codes and denials are ignored.
 */
package valtatra.redcart.shopping;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class OrderDetailPermissions {

	private static final String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};

	static void requestCallPermission(OrderDetailActivity activity) {

		if (PermissionUtils.hasSelfPermissions(activity, CALL_PERMISSIONS)) {
			activity.callStore();
		} else {
			// request code 5 identifies the call request
			ActivityCompat.requestPermissions(activity, CALL_PERMISSIONS, 5);
		}
	}

	static void onRequestPermissionsResult(OrderDetailActivity activity, int requestCode, int[] grantResults) {
		if (requestCode == 5 && PermissionUtils.verifyPermissions(grantResults)) {
			activity.callStore();
		}
	}
}
