/*
 * Verification screen that takes the code, typed or read from an SMS, and confirms it with the
 * server. The request built by LoginActivity arrives as the login_data extra; onClickVerifyOtp
 * adds the code to it and confirmOtp posts it. On success the profile is stored and its push token
 * registered, an address screen may be opened, and result 101 is set before the screen finishes.
 * An SMS receiver is registered in onStart and unregistered in onStop, and it fills in and submits
 * the code through onSmsReceived.
 */
package valtatra.redcart.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valtatra.redcart.R;
import valtatra.redcart.address.AddAddressActivity;
import valtatra.redcart.address.AddressActivity;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.sms.SmsReceiver;
import valtatra.redcart.login.sms.SmsReceiver.SmsListener;
import valtatra.redcart.model.request.OtpRequest;
import valtatra.redcart.model.response.CustomerProfile;

public class OTPVerificationActivity extends LoadingActivity implements SmsListener {

    @BindView(R.id.input_otp)
    EditText otpText;

    @BindView(R.id.vs_loading)
    ViewSwitcher viewSwitcher;

    /**
     * A new receiver is made in each onStart, and it must be the same one that onStop unregisters.
     */
    private SmsReceiver smsReceiver;

    private void confirmOtp(OtpRequest data) {
        showLoading();
        ApiManager apiManager = new ApiManager();
        apiManager.confirmUserOtp(data, new Callback<CustomerProfile>() {
            @Override
            public void onResponse(Call<CustomerProfile> call, Response<CustomerProfile> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new Throwable());
                    return;
                }

                CustomerProfile profile = response.body();
                // registerPushToken copes with a null profile; the profile JSON saved under user
                // is what UserSession.loadUser reads back.
                UserSession.registerPushToken(profile);

                PreferenceHelper.putString(null, "user", new Gson().toJson(profile));

                boolean addAddress = PreferenceHelper.getBoolean(null, "add_address", false);
                // The from_add_address extra outranks the stored add_address flag. With the extra,
                // a profile holding at least one shipping address goes to the address list and any
                // other profile goes to the add-address form. Without the extra, the flag alone
                // opens the form, and otherwise no new screen starts.
                if (getIntent().getBooleanExtra("from_add_address", false)) {
                    if (profile != null && profile.shippingAddresses != null && profile.shippingAddresses.length > 0) {
                        Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                        startActivity(intent);
                    }
                } else if (addAddress) {
                    Intent intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                    startActivity(intent);
                }
                // Result 101 tells LoginActivity the login succeeded, whichever screen opens next.
                setResult(101, new Intent());
                finish();

            }

            @Override
            public void onFailure(Call<CustomerProfile> call, Throwable t) {
                // showContent undoes showLoading before the error snackbar, which is anchored to
                // the view switcher.
                showContent();
                Snackbar.make(viewSwitcher, getString(R.string.login_invalid_otp_error), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onSmsReceived(String message, boolean success) {
        if (StringUtils.isNotEmpty(message)) {
            // The second group holds the digits of the code.
            Pattern pattern = Pattern.compile("(^[a-zA-Z<>#\\s]*)([\\d]+)([a-zA-Z\\s\\d<>#!.]*)");
            Matcher matcher = pattern.matcher(message);
            // The match has to start at the beginning of the message, so only letters, spaces, < >
            // and # may come before the digits: "<#> 123456 is your code" yields 123456, while
            // "Code: 123456" has a colon first and fills nothing.
            if (matcher.find()) {
                otpText.setText(matcher.group(2));
                // A found code is submitted at once, as if the verify button had been tapped.
                onClickVerifyOtp();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otpverification;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_verify_otp);
    }

    @OnClick(R.id.btn_verify_otp)
    public void onClickVerifyOtp() {
        String otp = StringUtils.trim(otpText.getText().toString());

        if (StringUtils.isEmpty(otp)) {
            otpText.setError(getString(R.string.login_empty_otp_error));
            return;
        }

        // The code is set on the request taken from the extra; without that extra nothing is sent.
        OtpRequest loginData = (OtpRequest) getIntent().getSerializableExtra("login_data");
        if (loginData != null) {
            loginData.otp = otp;
            confirmOtp(loginData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        otpText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClickVerifyOtp();
                }
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is the broadcast action SmsRetriever sends when a matching message arrives.
        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

        smsReceiver = new SmsReceiver();
        smsReceiver.setListener(this);

        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here keeps registration paired with onStart, so no receiver outlives the
        // visible screen.
        unregisterReceiver(smsReceiver);
    }
}
