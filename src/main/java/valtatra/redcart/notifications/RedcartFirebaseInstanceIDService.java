/*
 * Keeps the Firebase instance token in preferences and registers it with the backend for the
 * signed-in customer. Both onCreate and onTokenRefresh go through refreshToken, which reads the
 * current token, stores it under "firebase_token", then passes it to sendRegistrationToServer.
 * That method reads the stored "user" JSON, builds a TokenRequest tagged "ANDROID" and posts it
 * asynchronously through ApiManager.
 */
package valtatra.redcart.notifications;

import okhttp3.ResponseBody;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.request.TokenRequest;
import valtatra.redcart.model.response.CustomerProfile;

public class RedcartFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Sends the token only when a stored user profile parses and its userId passes the isNotEmpty
     * check; otherwise the token stays only in preferences.
     */
    private void sendRegistrationToServer(String token) {
        String userJson = PreferenceHelper.getString(null, "user", "");
        // If "user" was never stored, the default is an empty string, and Gson returns null for
        // empty input, which the check below catches.
        CustomerProfile customerProfile = new Gson().fromJson(userJson, CustomerProfile.class); // Parse Json to Object
        if (customerProfile != null && StringUtils.isNotEmpty(customerProfile.userId)) {
            TokenRequest tokenRequest = new TokenRequest(customerProfile.userId, "ANDROID", token);
            ApiManager apiManager = new ApiManager();
            apiManager.registerUserToken(tokenRequest, new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!response.isSuccessful())
                        onFailure(call, new Throwable());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }

    }

    private void refreshToken() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token is stored before the send is attempted, so it stays in preferences even when
        // no user profile exists or the request fails.
        PreferenceHelper.putString(null, "firebase_token", refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    @Override
    public void onTokenRefresh() {
        refreshToken();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Refreshing here as well means an already issued token is sent again whenever the service
        // starts, not only when it rotates.
        refreshToken();
    }
}
