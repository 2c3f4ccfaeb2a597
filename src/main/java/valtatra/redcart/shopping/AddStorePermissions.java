/*
 * Runs the READ_CONTACTS permission flow for AddStoreActivity: if the permission is already held
 * it calls onContactsPermissionGranted at once, otherwise it asks the system with request code 0.
 * The activity must pass its permission result to handlePermissionResult so that a grant reaches
 * the same callback.
 */
package valtatra.redcart.shopping;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddStorePermissions {

	private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

	static void requestContactsPermission(AddStoreActivity activity) {

		if (PermissionUtils.hasSelfPermissions(activity, CONTACTS_PERMISSIONS)) {
			activity.onContactsPermissionGranted();
		} else {
			// request code 0 identifies the contacts request
			ActivityCompat.requestPermissions(activity, CONTACTS_PERMISSIONS, 0);
		}
	}

	static void handlePermissionResult(AddStoreActivity activity, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 0:
				// Unknown request codes are ignored, and a denial does nothing.
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.onContactsPermissionGranted();
				}
				break;
			default:
				break;
		}
	}
}
