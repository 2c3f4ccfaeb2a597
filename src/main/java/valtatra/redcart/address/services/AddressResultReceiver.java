/*
 * Hands results sent through this ResultReceiver to a callback that can be set later, running on
 * the given Handler's thread; results with a null Bundle, or that arrive before any callback is
 * set, are dropped.
 */
package valtatra.redcart.address.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class AddressResultReceiver extends ResultReceiver {
    private ResultCallback callback;

    public AddressResultReceiver(Handler handler) {
        super(handler);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultData != null && callback != null) {
            callback.onResult(resultCode, resultData);
        }
    }

    public interface ResultCallback {
        void onResult(int code, Bundle data);
    }
}
