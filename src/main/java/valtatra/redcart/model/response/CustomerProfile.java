/*
 * The user's id, first name and saved shipping addresses; AddAddressActivity parses it from the
 * "user" preference.
 */
package valtatra.redcart.model.response;

import java.io.Serializable;

public class CustomerProfile implements Serializable {
    public String userId;
    public String firstName;
    public OrderShippingAddress[] shippingAddresses;
}
