package valtatra.redcart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.request.OtpRequest;
import valtatra.redcart.model.response.CustomerProfile;

/**
 * Base of the app's tests: starts the back-end stand-in on a free loopback port and points the
 * app's ApiManager at it, and sets up the saved state (user, address) the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Bengaluru, next to the stand-in's stores s1 and s2. */
    protected static final double LAT = 12.9716, LNG = 77.5946;
    protected static final String PIN = "560001";

    protected ShopBackend backend;

    @Before
    public void startBackend() throws IOException {
        backend = new ShopBackend(0);
        backend.start();
        System.setProperty("redcart.api.url", backend.getBaseUrl());
    }

    @After
    public void stopBackend() {
        // Lets ButterKnife's click debouncing, shared by all views, turn back on for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Runs the main looper until the condition holds, so the stand-in's answers reach the app. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the view and lets the main looper run: ButterKnife takes the next tap only after that. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The colour of the bitmap in the image view (a seeded image from the stand-in), or 0 while it has none. */
    protected static int imageColor(View view, int id) {
        Drawable image = ((ImageView) view.findViewById(id)).getDrawable();
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap().getPixel(0, 0) : 0;
    }

    /** The class name of the next screen the activity started. */
    protected static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Saves a selected address at the given place, as the location picker does. */
    protected static Address saveAddress(double lat, double lng, String pin) {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setPostalCode(pin);
        address.setLocality("Bengaluru");
        address.setAddressLine(0, "MG Road, Bengaluru " + pin);
        PreferenceHelper.putString(null, "selected_address", new Gson().toJson(address));
        return address;
    }

    /** Logs the phone in at the stand-in (code sent, then confirmed) and saves the profile as the app does. */
    protected CustomerProfile login(String name, String phone) throws IOException {
        OtpRequest request = new OtpRequest(name, phone, "en");
        post("registerUser", request);
        request.otp = backend.lastCodeSentTo(phone);
        String json = post("confirmUserOTP", request);
        PreferenceHelper.putString(null, "user", json);
        return new Gson().fromJson(json, CustomerProfile.class);
    }

    /** Posts a model to the stand-in directly (test set-up) and answers its JSON. */
    protected String post(String path, Object body) throws IOException {
        return call(new Request.Builder().url(backend.getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))));
    }

    /** Gets a path of the stand-in directly (test set-up) and answers its JSON. */
    protected String get(String path) throws IOException {
        return call(new Request.Builder().url(backend.getBaseUrl() + path));
    }

    private static String call(Request.Builder request) throws IOException {
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("stand-in answered " + response.code());
            }
            return response.body().string();
        }
    }
}
