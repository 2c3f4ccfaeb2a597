/*
 * Login screen that collects a name, a phone number and a language, and asks the server to send a
 * one-time code. onCreate wires the keyboard's done action, offers a phone-number hint picker and
 * fills the language spinner from stored preferences. onClickSendOtp validates the input, applies
 * and saves the locale, starts the SMS retriever and posts the request. On success
 * OTPVerificationActivity is started for a result under code 100, and a result of 101 from it
 * moves on to CategoryListActivity and closes this screen. The hint picker's result comes back
 * under code 106 and fills the phone field.
 */
package valtatra.redcart.login;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Locale;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.commons.helpers.ValidationUtils;
import valtatra.redcart.login.sms.SmsReceiver.SmsListener;
import valtatra.redcart.model.Language;
import valtatra.redcart.model.request.OtpRequest;
import valtatra.redcart.shopping.CategoryListActivity;
import valtatra.redcart.shopping.adapters.LanguageAdapter;

public class LoginActivity extends LoadingActivity implements GoogleApiClient.OnConnectionFailedListener, SmsListener {

    public static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * These package-private fields are filled by LoginActivity_ViewBinding; onCreate uses
     * phoneText right after super.onCreate, so binding has to be done by then.
     */
    @BindView(R.id.input_name)
    EditText nameText;

    @BindView(R.id.input_phone)
    EditText phoneText;

    @BindView(R.id.language)
    Spinner languageSpinner;

    private FirebaseAnalytics analytics;
    private GoogleApiClient googleApiClient;

    /**
     * Written by loadLanguages and read by setupLanguageSpinner, so onCreate must call them in
     * that order.
     */
    private ArrayList<Language> languages;

    /**
     * Taken from the launching intent when the code request succeeds and passed on to the
     * verification screen.
     */
    boolean fromAddAddress;

    private void setupLanguageSpinner() {
        LanguageAdapter languageAdapter = new LanguageAdapter(this, R.layout.spinner_view, android.R.id.text1, languages);
        languageSpinner.setAdapter(languageAdapter);
    }

    /**
     * Reads a JSON list of languages stored under languages in the default preferences. Gson
     * yields null for the empty default, so when nothing is stored, or the list is empty, the
     * spinner offers English and Hindi.
     */
    private void loadLanguages() {
        String languagesString = PreferenceHelper.getString(null, "languages", "");

        ArrayList<Language> languages = new Gson().fromJson(languagesString, new TypeToken<ArrayList<Language>>() {}.getType());
        if (languages == null || languages.isEmpty()) {
            languages = new ArrayList<>();
            languages.add(new Language("en", "English"));
            languages.add(new Language("hi", "हिंदी"));
        }

        // this.languages changes only when the check passes; setupLanguageSpinner relies on it
        // being set.
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(languages)) {
            this.languages = languages;
        }
    }

    private void sendOtpRequest(OtpRequest request) {
        showLoading();
        ApiManager apiManager = new ApiManager();
        apiManager.registerUser(request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-success status goes through onFailure, so both cases show the same error
                // message.
                if (!response.isSuccessful()) {
                    onFailure(call, new Throwable());
                    return;
                }
                Intent intent = new Intent(LoginActivity.this, OTPVerificationActivity.class);
                Bundle extras = new Bundle();
                // The request object travels as a Serializable extra; OTPVerificationActivity
                // reads it back under login_data and adds the code to it.
                extras.putSerializable("login_data", request);
                fromAddAddress = getIntent().getBooleanExtra("from_add_address", false);
                extras.putBoolean("from_add_address", fromAddAddress);
                intent.putExtras(extras);
                // Code 100 pairs with the check in onActivityResult.
                startActivityForResult(intent, 100);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMessage(getString(R.string.request_otp_error));
            }
        });
    }

    private void requestPhoneNumberHint() {
        // The API client is built once and reused on later calls; connection errors go to
        // onConnectionFailed.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.CREDENTIALS_API)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);
        try {
            // Request code 106 pairs with the check in onActivityResult; a failure to launch the
            // picker is only logged.
            startIntentSenderForResult(intent.getIntentSender(), 106, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e){
            Log.e(TAG, e.getMessage());
        }
    }

    private void startSmsRetriever() {
        SmsRetriever.getClient(this).startSmsRetriever();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, connectionResult.getErrorMessage());
    }

    @Override
    public void onSmsReceived(String message, boolean success) {

    }

    /**
     * Sets both the JVM default locale and the base context's resource configuration, so later
     * getString calls use the chosen language. The value is saved under user_locale even when it
     * is null, and a null value removes that key.
     */
    protected void setLocale(String locale) {
        if (locale != null) {
            Locale l = new Locale(locale);
            Locale.setDefault(l);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = l;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        PreferenceHelper.putString(null, "user_locale", locale);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_login);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 100 && resultCode == 101){
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
            // CategoryListActivity, and finish takes this login screen off the stack.
            Intent intent = new Intent(this, CategoryListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        if (requestCode == 106 && resultCode == RESULT_OK) {
            Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            String number = credential.getId();
            // Keeps the last 10 characters of the picked number; for example, a 13-character id
            // loses its first 3.
            phoneText.setText(number.substring(number.length() - 10));
        }
    }

    @OnClick(R.id.btn_send_otp)
    public void onClickSendOtp() {
        String name = StringUtils.trim(nameText.getText().toString());
        String phone = StringUtils.trim(phoneText.getText().toString());

        // The name is checked before the phone, and each failure marks its field and stops, so at
        // most one error shows per tap.
        if (StringUtils.isEmpty(name)) {
            nameText.setError(getString(R.string.login_invalid_name_error));
            return;
        }

        if (StringUtils.isEmpty(phone) || !ValidationUtils.isValidPhone(phone)) {
            phoneText.setError(getString(R.string.login_invalid_phone_error));
            return;
        }

        String locale = "";
        Language language = (Language) languageSpinner.getSelectedItem();

        if (language != null) {
            locale = language.id;
        }

        setLocale(locale);

        PreferenceHelper.putString(null, "user_name", name);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "request_otp");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "called");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The retriever starts before the request is sent, so it is already listening when the
        // code message arrives.
        startSmsRetriever();

        // The phone goes out with the fixed +91 prefix and the language id as locale;
        // Locale.getDefault here returns the locale setLocale just set.
        OtpRequest request = new OtpRequest(name, String.format(Locale.getDefault(), "+91%s", phone), locale);
        sendOtpRequest(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phoneText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClickSendOtp();
                }
                // Returning false leaves the event unconsumed, so the keyboard's own handling of
                // the done action still runs.
                return false;
            }
        });

        analytics = FirebaseAnalytics.getInstance(this);

        // Order matters: languages must be loaded before the spinner adapter is built from them.
        requestPhoneNumberHint();
        loadLanguages();
        setupLanguageSpinner();
    }
}
