package valtatra.redcart.onboarding.fragments;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class LocationPermissionHelper {

    /**
     * Only fine location is requested.
     */
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    static void requestLocationPermission(final BaseOnboardingFragment fragment) {

        // Since permission is required to complete our onboarding process, we check for permission
        // and continue only if the permission is granted.
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), locationPermissions)) {
            fragment.completeOnboarding();
        } else {
            // Request code 1 must match the case in handlePermissionResult.
            fragment.requestPermissions(locationPermissions, 1);
        }
    }

    static void handlePermissionResult(BaseOnboardingFragment fragment, int requestCode, int[] grantResults) {
        // Other request codes are ignored.
        switch (requestCode) {
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Continue with onboarding as permission has been granted.
                    fragment.completeOnboarding();
                } else {
                    // The check tells denial apart from "never ask again", where the system will
                    // not show the dialog again.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, locationPermissions)) {
                        // User has denied the permission and can still be asked again.
                        fragment.showLocationDeniedSnackbar();
                    } else {
                        // User has denied the permission and asked not to be asked again.
                        fragment.showNeverAskAgainSnackbar();
                    }
                }
                break;
        }

    }
}
