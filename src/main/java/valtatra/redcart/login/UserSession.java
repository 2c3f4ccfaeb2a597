/*
 * Keeps the logged-in customer as a JSON string under user in the default preferences, and
 * registers the device's push token with the server. clearUser writes an empty string, which Gson
 * parses to null, so loadUser returns null after a clear or before any login.
 */
package valtatra.redcart.login;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.request.TokenRequest;
import valtatra.redcart.model.response.CustomerProfile;

public class UserSession {

    public static void clearUser() {
        PreferenceHelper.putString(null, "user", "");
    }

    public static void registerPushToken(CustomerProfile profile) {
        registerToken(profile);
    }

    public static CustomerProfile loadUser() {
        String customerProfileString = PreferenceHelper.getString(null, "user", "");
        Gson gson = new Gson();
        return gson.fromJson(customerProfileString, CustomerProfile.class);
    }

    private static void registerToken(CustomerProfile profile) {
        // The token is read from firebase_token in the default preferences; registration is
        // skipped when the profile is null or when its userId or the token is empty.
        String token = PreferenceHelper.getString(null, "firebase_token", "");
        if (profile != null && StringUtils.isNotEmpty(profile.userId) && StringUtils.isNotEmpty(token)) {
            TokenRequest tokenRequest = new TokenRequest(profile.userId, "ANDROID", token);
            ApiManager apiManager = new ApiManager();
            apiManager.registerUserToken(tokenRequest, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A failed status is routed to onFailure, which takes no action, so the
                    // outcome does not reach callers.
                    if (!response.isSuccessful()) {
                        onFailure(call, new Throwable());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {}
            });
        }
    }
}
