/*
 * Binds LoginActivity's views. The name and phone fields and the language spinner are looked up in
 * the source view and assigned to the activity's fields, and the send-code button calls
 * onClickSendOtp through a debouncing listener.
 */
package valtatra.redcart.login;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class LoginActivity_ViewBinding extends LoadingActivity_ViewBinding {

    private LoginActivity target;

    private View sendOtpButton;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        target.nameText = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'nameText'", EditText.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'phoneText'", EditText.class);
        target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.language, "field 'languageSpinner'", Spinner.class);

        // findRequiredView fails at bind time when an id is missing, naming the field or method in
        // its message; the debouncing listener drops taps that come too close together.
        sendOtpButton = Utils.findRequiredView(source, R.id.btn_send_otp, "method 'onClickSendOtp'");
        sendOtpButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSendOtp();
            }
        });
    }
}
