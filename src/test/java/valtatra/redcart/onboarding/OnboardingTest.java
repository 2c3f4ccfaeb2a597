/*
 * Tests the onboarding pager's last page. A tap on its location area either goes on to the
 * location picker or runs the permission flow. lastPageArea opens the activity, jumps to the
 * fourth page and finds that page's fragment by its "screen" argument, keeping the activity for
 * the teardown that cancels the slide timer. With the permission granted, the tap stores the
 * onboarding flag and finishes the activity. With it denied, the test delivers the permission
 * results by hand and follows the snackbar actions: first "Ask again", which requests the
 * permission once more, then the app settings once the system reports it will not ask again.
 */
package valtatra.redcart.onboarding;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valtatra.redcart.BrowseTest.SNACKBAR_ACTION;
import static valtatra.redcart.BrowseTest.last;
import static valtatra.redcart.BrowseTest.layout;
import static valtatra.redcart.BrowseTest.snackbar;

import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import valtatra.redcart.AppTest;
import valtatra.redcart.R;
import valtatra.redcart.address.LocationPickerActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;

/** The four pages, their indicator colour, and the last page's location permission. */
public class OnboardingTest extends AppTest {

    /**
     * Set by lastPageArea and read by the tests and by the teardown.
     */
    private OnboardingActivity activity;

    /** Opens onboarding, moves to the last page and answers its location area. */
    private View lastPageArea() {
        // A new activity is built on every call, which replaces the previous one in the field.
        activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Index 3 is the fourth and last page. Passing false skips the smooth scroll, so the page
        // is current at once.
        activity.pager.setCurrentItem(3, false);
        layout(activity.pager);
        // All four page fragments are expected in the fragment manager at the same time, not only
        // the visible one.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "screen" argument rather than their position in the
            // fragment list, whose order is not relied on.
            if (page.getArguments().getInt("screen") == 3) {
                return page.getView().findViewById(R.id.dynamic_content);
            }
        }
        // Reached only when no fragment has screen 3.
        throw new AssertionError("no last page");
    }

    @After
    public void stopSlides() {
        // The activity's slide timer is cancelled after each test, so it does not keep running
        // past the test.
        activity.slideTimer.cancel();
    }

    @Test
    public void lastPageTapWithLocationGrantedSavesOnboardingAndOpensPicker() {
        // The permission is granted before the tap, so the tap proceeds without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        lastPageArea().performClick();
        // On the last page the indicator must show the ob_4 colour.
        assertEquals(ContextCompat.getColor(activity, R.color.ob_4), activity.indicatorView.getSelectedColor());
        assertTrue(PreferenceHelper.getBoolean(null, "onboarding_shown", false));
        assertEquals(LocationPickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lastPageTapWithLocationDeniedOffersAskAgainThenSettings() {
        // Denied with a rationale to show, so the tap must request the permission rather than go
        // on.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        lastPageArea().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // One result per requested permission, all denied. Robolectric records permission requests
        // but does not answer them, so the result is delivered by hand.
        int[] denied = {PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals(activity.getString(R.string.permission_location_denied), snackbar(activity));
        assertEquals(activity.getString(R.string.ask_again), ((TextView) last(activity, SNACKBAR_ACTION)).getText().toString());

        // "Ask again" asks again; denied for good, the snackbar leads to the app's settings.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);
        // The rationale flag is now false. After a second denial, Android reads this as "don't ask
        // again", so the app must show the never-ask message, and the snackbar's action must open
        // this app's details settings instead of asking.
        last(activity, SNACKBAR_ACTION).performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals(activity.getString(R.string.permission_location_never_ask_again), snackbar(activity));
        last(activity, SNACKBAR_ACTION).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Location was never granted, so the onboarding flag must stay unset.
        assertFalse(PreferenceHelper.getBoolean(null, "onboarding_shown", false));
    }
}
