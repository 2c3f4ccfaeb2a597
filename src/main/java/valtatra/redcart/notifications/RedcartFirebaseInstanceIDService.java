package valtatra.redcart.notifications;

import a.ad;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.Gson;

import d.b_2;
import d.l;

import org.a.a.c.d_2;

import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.models.requests.TokenRequest;
import valtatra.redcart.models.user.CustomerProfile;

public class RedcartFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Sends the token only when a stored user profile parses and its userId passes the d_2.b
     * check; otherwise the token stays only in preferences.
     */
    private void sendRegistrationToServer(String token) {
        String userJson = PreferenceHelper.getString(null, "user", "");
        CustomerProfile customerProfile = new Gson().fromJson(userJson, CustomerProfile.class); // Parse Json to Object
        // A missing "user" preference yields an empty string, which Gson parses to null, so the
        // null check guards that case.
        if (customerProfile != null && d_2.b((CharSequence) customerProfile.userId)) {
            TokenRequest tokenRequest = new TokenRequest(customerProfile.userId, "ANDROID", token);
            ApiManager apiManager = new ApiManager();
            apiManager.registerUserToken(tokenRequest, new d.d_2<ad>() {
                @Override
                public void a(b_2<ad> call, l<ad> response) {
                    // An unsuccessful response is routed to the failure callback, which ignores
                    // it, so registration is not retried here.
                    if (!response.a())
                        a(call, new Throwable());
                }

                @Override
                public void a(b_2<ad> call, Throwable t) {
                }
            });
        }

    }

    /**
     * Stores the token before sending it, so it is kept locally even when no user is signed in.
     */
    private void refreshToken() {
        String refreshedToken = FirebaseInstanceId.a().e();
        PreferenceHelper.putString(null, "firebase_token", refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    @Override
    public void a() {
        refreshToken();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on every service start as well as on refresh, so the server can be sent the same
        // token repeatedly.
        refreshToken();
    }
}
