package valtatra.redcart.login.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast started by the login screen and hands the message text to
 * its listener; registered at run time by OTPVerificationActivity, so it needs no manifest entry.
 */
public class SmsReceiver extends BroadcastReceiver {

    public interface SmsListener {
        void onSmsReceived(String message, boolean success);
    }

    private SmsListener listener;

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    /**
     * A successful retrieval passes the whole message text; a timeout passes null and false, since
     * no message arrived in time.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null || listener == null) {
                return;
            }
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (status == null) {
                return;
            }

            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    listener.onSmsReceived(message, true);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    listener.onSmsReceived(null, false);
                    break;
            }
        }
    }
}
