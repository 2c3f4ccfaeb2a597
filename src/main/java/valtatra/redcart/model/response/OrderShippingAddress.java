/*
 * One saved address with its id, recipient name, street, city, pin code and phone.
 */
package valtatra.redcart.model.response;

import java.io.Serializable;

public class OrderShippingAddress implements Serializable {
    public String id;
    public String customerName;
    public String address;
    public String city;
    public String pinCode;
    public String phone;
}
