/*
 * Binds OTPVerificationActivity's views. The code field and the loading view switcher go into the
 * activity's fields, and the verify button calls onClickVerifyOtp through a debouncing listener,
 * the same path that auto-fill and the keyboard's done action take.
 */
package valtatra.redcart.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class OTPVerificationActivity_ViewBinding extends LoadingActivity_ViewBinding {

    private OTPVerificationActivity target;

    private View verifyButton;

    public OTPVerificationActivity_ViewBinding(OTPVerificationActivity target, View source) {
        super(target, source);
        this.target = target;

        // The superclass binds first; each lookup fails at bind time if its id is missing from the
        // layout.
        target.otpText = Utils.findRequiredViewAsType(source, R.id.input_otp, "field 'otpText'", EditText.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_loading, "field 'viewSwitcher'", ViewSwitcher.class);

        verifyButton = Utils.findRequiredView(source, R.id.btn_verify_otp, "method 'onClickVerifyOtp'");
        verifyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickVerifyOtp();
            }
        });
    }
}
