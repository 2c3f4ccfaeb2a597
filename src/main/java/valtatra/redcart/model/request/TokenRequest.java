/*
 * Links a user id and a device type to a token, all set at construction.
 */
package valtatra.redcart.model.request;

import java.io.Serializable;

public class TokenRequest implements Serializable {
    public String userId;
    public String deviceType;
    public String token;

    public TokenRequest(String userId, String deviceType, String token) {
        this.userId = userId;
        this.deviceType = deviceType;
        this.token = token;
    }
}
