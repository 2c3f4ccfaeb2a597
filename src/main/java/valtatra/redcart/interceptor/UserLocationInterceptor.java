/*
 * Before each request continues down the chain, reads the saved user and the selected address from
 * PreferenceHelper and attaches them to the request under the names userId and location. Both
 * values are rebuilt on every call, so a new login or a new address applies to the next request
 * without any reset.
 */
package valtatra.redcart.interceptor;

import okhttp3.Interceptor;
import okhttp3.Response;

import android.location.Address;

import com.google.gson.Gson;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.response.CustomerProfile;

/**
 * Interceptor class is used to add user related data as headers to each Request
 */
public class UserLocationInterceptor implements Interceptor {

    /**
     * Yields "" when no profile comes back or isNotEmpty rejects userId, so the userId entry is always
     * attached, even if it is empty.
     */
    private String getUserId() {
        String userJson = PreferenceHelper.getString(null, "user", "");
        CustomerProfile customerProfile = new Gson().fromJson(userJson, CustomerProfile.class);

        if (customerProfile != null) {
            if (StringUtils.isNotEmpty(customerProfile.userId)) {
                return customerProfile.userId;
            }
        }

        return "";
    }

    private String getLocationParam() {
        String addressJson = PreferenceHelper.getString(null, "selected_address", "");
        Address address = new Gson().fromJson(addressJson, Address.class);

        StringBuilder param = new StringBuilder();

        if (address != null) {
            // With postal code P, latitude 1.5 and longitude 2.5 the result is
            // pincode=P,latitude=1.5,longitude=2.5; with no saved address it is empty.
            param.append("pincode").append("=").append(address.getPostalCode()).append(",");
            param.append("latitude").append("=").append(address.getLatitude()).append(",");
            param.append("longitude").append("=").append(address.getLongitude());
        }

        return param.toString();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("userId", getUserId())
                .addHeader("location", getLocationParam())
                .build());
    }
}
