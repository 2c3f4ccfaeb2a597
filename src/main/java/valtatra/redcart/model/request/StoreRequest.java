/*
 * The body for adding a store for a user: its name, its contact and address details, and its
 * category id.
 */
package valtatra.redcart.model.request;

import java.io.Serializable;

public class StoreRequest implements Serializable {
    public String userId;
    public String name;
    public String pinCode;
    public String address;
    public String city;
    public String phone;
    public String categoryId;
    /**
     * The constructor does not set lat or lon, so both stay null unless they are assigned.
     */
    public String lat;
    public String lon;

    public StoreRequest(String userId, String name, String pinCode, String address, String city,
                        String phone, String categoryId) {
        this.userId = userId;
        this.name = name;
        this.pinCode = pinCode;
        this.address = address;
        this.city = city;
        this.phone = phone;
        this.categoryId = categoryId;
    }
}
