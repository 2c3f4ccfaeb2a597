/*
 * Asks for a login one-time password for a name, a phone number and a locale.
 */
package valtatra.redcart.model.request;

import java.io.Serializable;

public class OtpRequest implements Serializable {
    public String name;
    public String phone;
    public String locale;
    /**
     * The constructor leaves this field null.
     */
    public String otp;

    public OtpRequest(String name, String phone, String locale) {
        this.name = name;
        this.phone = phone;
        this.locale = locale;
    }
}
