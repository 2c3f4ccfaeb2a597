/*
 * The order that the addresses screen builds from the chosen address, the user, the cart's store
 * and products and the chosen slot, then hands to checkout as the "order_data" extra.
 */
package valtatra.redcart.model.request;

import java.io.Serializable;
import java.util.ArrayList;

import valtatra.redcart.model.Product;

public class OrderRequest implements Serializable {
    public String customerName;
    public String userId;
    public ArrayList<Product> productsInCart;
    public String storeId;
    public String shippingAddressId;
    public String billingAddressId;
    public String pinCode;
    public String shippingAddress;
    public String city;
    public String deliverySlot;
    /**
     * The constructor does not set this field, so it stays null until it is assigned.
     */
    public String paymentMode;

    /**
     * Takes ten values, leaving out paymentMode. The product list is stored as the same reference,
     * so later changes to the caller's list show up here.
     */
    public OrderRequest(String customerName, String userId, ArrayList<Product> productsInCart, String storeId,
                        String shippingAddressId, String billingAddressId, String pinCode,
                        String shippingAddress, String city, String deliverySlot) {
        this.customerName = customerName;
        this.userId = userId;
        this.productsInCart = productsInCart;
        this.storeId = storeId;
        this.shippingAddressId = shippingAddressId;
        this.billingAddressId = billingAddressId;
        this.pinCode = pinCode;
        this.shippingAddress = shippingAddress;
        this.city = city;
        this.deliverySlot = deliverySlot;
    }
}
