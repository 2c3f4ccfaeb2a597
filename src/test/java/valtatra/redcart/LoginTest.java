/*
 * Tests the login screen and the one-time-code screen against a back end whose sent codes and
 * stored push tokens are read through backend. Login builds an OtpRequest from the name, the phone
 * in +91 form and the chosen locale, and passes it to the code screen in the login_data extra.
 * Verification stores the user as Gson JSON under the user preference and finishes with result
 * 101. It then starts a next screen that depends on the add_address and from_add_address flags.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valtatra.redcart.AddressTest.snackbar;
import static valtatra.redcart.CheckoutTest.started;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import valtatra.redcart.address.AddAddressActivity;
import valtatra.redcart.address.AddressActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.login.OTPVerificationActivity;
import valtatra.redcart.model.request.AddressRequest;
import valtatra.redcart.model.request.OtpRequest;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.notifications.RedcartFirebaseInstanceIDService;
import valtatra.redcart.shopping.CategoryListActivity;

/** Login with name, phone and language, then the one-time code. */
public class LoginTest extends AppTest {

    /**
     * The +91 form the app is expected to send for the typed 9876543210.
     */
    private static final String PHONE = "+919876543210";

    private static CustomerProfile savedUser() {
        // Returns null until a user is stored, since Gson yields null for the empty default; the
        // assertions rely on that.
        return new Gson().fromJson(PreferenceHelper.getString(null, "user", ""), CustomerProfile.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void loginRequestsCodeAndOtpFinishesIntoCategories() {
        Robolectric.setupService(RedcartFirebaseInstanceIDService.class); // the push token, as on first start
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Taken off the queue so that the next intent started for a result is the code screen.
        shadowOf(login).getNextStartedActivityForResult(); // the phone-number hint picker
        type(login, R.id.input_name, "Asha");
        type(login, R.id.input_phone, "9876543210");
        ((Spinner) login.findViewById(R.id.language)).setSelection(1);
        click(login.findViewById(R.id.btn_send_otp));
        // Waits for the code request to complete; the code screen is started for a result.
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent next = started(login);
        assertEquals(OTPVerificationActivity.class.getName(), next.getComponent().getClassName());
        OtpRequest sent = (OtpRequest) next.getSerializableExtra("login_data");
        assertEquals(PHONE, sent.phone);
        // Spinner position 1 sends the locale hi and also stores it as user_locale.
        assertEquals("hi", sent.locale);
        assertEquals("hi", PreferenceHelper.getString(null, "user_locale", ""));
        String code = backend.lastCodeSentTo(PHONE);
        assertNotNull(code);

        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, next).setup().get();
        click(otp.findViewById(R.id.btn_verify_otp));
        // An empty code is rejected as an error on the input field.
        assertEquals(otp.getString(R.string.login_empty_otp_error), error(otp, R.id.input_otp).toString());
        // Uses a wrong code that is sure to differ: 1001 if the real code is 1000, otherwise 1000.
        type(otp, R.id.input_otp, code.equals("1000") ? "1001" : "1000");
        click(otp.findViewById(R.id.btn_verify_otp));
        await(() -> otp.getString(R.string.login_invalid_otp_error).equals(snackbar(otp)));
        // A rejected code stores no user.
        assertNull(savedUser());

        type(otp, R.id.input_otp, code);
        click(otp.findViewById(R.id.btn_verify_otp));
        await(() -> otp.isFinishing());
        // The right code stores the user and finishes the screen with 101.
        assertEquals(101, shadowOf(otp).getResultCode());
        String userId = savedUser().userId;
        // The push token saved locally must reach the back end for this user after verification,
        // so the match is awaited.
        await(() -> PreferenceHelper.getString(null, "firebase_token", "").equals(backend.tokenOf(userId)));

        // Handing 101 back to the login screen makes it open categories and finish.
        shadowOf(login).receiveResult(next, 101, null);
        assertEquals(CategoryListActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRejectsBlankNameAndInvalidPhoneAndTakesPickedNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_phone, "9876543210");
        click(login.findViewById(R.id.btn_send_otp));
        assertNotNull(error(login, R.id.input_name));
        type(login, R.id.input_name, "Asha");
        // Nine digits, eleven digits and an inner space are each rejected.
        for (String phone : new String[] {"987654321", "98765432101", "98765 4321"}) {
            type(login, R.id.input_phone, phone);
            ((EditText) login.findViewById(R.id.input_phone)).setError(null);
            // The error was cleared just before, so a leftover error from the previous phone
            // cannot pass this check.
            click(login.findViewById(R.id.btn_send_otp));
            assertNotNull(phone, error(login, R.id.input_phone));
        }
        // The only activity started for a result is the hint picker, with request code 106. No
        // invalid attempt started the code screen or sent a code.
        IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(106, picker.requestCode);
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertNull(backend.lastCodeSentTo("+91987654321"));

        Intent picked = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919812345678").build());
        // A picked +91 number is filled in without its country code.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertEquals("9812345678", ((EditText) login.findViewById(R.id.input_phone)).getText().toString());
    }

    @Test
    public void otpFromSmsIsSubmittedAndRoutesToAddressForms() throws Exception {
        PreferenceHelper.putBoolean(null, "add_address", true); // set by the location picker before login
        OtpRequest request = new OtpRequest("Asha", PHONE, "en");
        // Registering first makes the back end send a code that the simulated SMS can carry.
        post("registerUser", request);
        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class,
                new Intent().putExtra("login_data", request)).setup().get();
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is " + backend.lastCodeSentTo(PHONE));
        // The broadcast carries a success status and a message containing the code, and the screen
        // submits it without any typing.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        await(() -> savedUser() != null);
        // With add_address set, a verified user goes to the add-address form.
        assertEquals(AddAddressActivity.class.getName(),
                shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(otp.isFinishing());
        assertEquals(101, shadowOf(otp).getResultCode());

        // Once the user has an address, a second login opened with from_add_address goes to the
        // address list instead.
        post("addNewAddress", new AddressRequest(savedUser().userId, "Asha", PIN, "12 MG Road", "Bengaluru", "9876543210"));
        post("registerUser", request);
        OTPVerificationActivity again = Robolectric.buildActivity(OTPVerificationActivity.class,
                new Intent().putExtra("login_data", request).putExtra("from_add_address", true)).setup().get();
        type(again, R.id.input_otp, backend.lastCodeSentTo(PHONE));
        click(again.findViewById(R.id.btn_verify_otp));
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(AddressActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
