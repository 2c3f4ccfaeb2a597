/*
 * Checks where the splash screen sends a user who has already seen onboarding: to the location
 * picker while no address is saved, and to the category list once one is.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import valtatra.redcart.address.LocationPickerActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.onboarding.SplashActivity;
import valtatra.redcart.shopping.CategoryListActivity;

/** The splash screen routes an onboarded user by the saved address (the first run: LaunchTest). */
public class StartTest extends AppTest {

    /**
     * Each call builds a new splash, so preference and address changes made between calls are read
     * anew. The splash must finish itself after starting the next screen.
     */
    private static String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensPickerWithoutAddressAndCategoriesWithOne() {
        // Marks onboarding as shown, so the splash's choice depends only on the saved address.
        PreferenceHelper.putBoolean(null, "onboarding_shown", true);
        assertEquals(LocationPickerActivity.class.getName(), nextScreen());
        saveAddress(LAT, LNG, PIN);
        assertEquals(CategoryListActivity.class.getName(), nextScreen());
    }
}
