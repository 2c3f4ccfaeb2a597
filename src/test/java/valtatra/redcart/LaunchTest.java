/*
 * Follows the manifest's launch intent for the app package through each activity that a screen
 * starts, until one starts nothing. It then prints that screen's class and visible texts and
 * expects onboarding on a first run. start resolves an intent's component to a class by name and
 * builds it with setup(), and texts walks the view tree depth first.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valtatra.redcart.onboarding.OnboardingActivity;

/**
 * Starts the app as Android does, through the manifest's launcher activity, pointed at the
 * back-end stand-in, and prints the screen it reaches (the README's run command).
 */
public class LaunchTest extends AppTest {

    @Test
    public void firstRunFromLauncherOpensOnboarding() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valtatra.redcart");
        Activity activity = start(intent);
        Intent next;
        // A screen may start the next one while being set up, so the loop keeps following until a
        // screen starts nothing; that last screen is the one checked.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
        assertEquals(OnboardingActivity.class, activity.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> true);
        return activity;
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree. Non-empty texts
        // are added in tree order, each on its own indented line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
