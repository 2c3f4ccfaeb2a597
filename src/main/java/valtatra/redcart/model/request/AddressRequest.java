/*
 * The body for adding a delivery address to a user. AddAddressActivity builds it from the trimmed,
 * validated form fields and the logged-in user's id.
 */
package valtatra.redcart.model.request;

import java.io.Serializable;

public class AddressRequest implements Serializable {
    public String userId;
    public String customerName;
    public String pinCode;
    public String address;
    public String city;
    public String phone;

    /**
     * The parameter order is not the form's order: the pin code comes before the address and the
     * city, and the phone comes last.
     */
    public AddressRequest(String userId, String customerName, String pinCode, String address, String city,
                          String phone) {
        this.userId = userId;
        this.customerName = customerName;
        this.pinCode = pinCode;
        this.address = address;
        this.city = city;
        this.phone = phone;
    }
}
