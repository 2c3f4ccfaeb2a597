/*
 * A placed order: its customer, shipping address, products, slot, store details, final total,
 * payment mode, status and creation time. Amounts and times are kept as text.
 */
package valtatra.redcart.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import valtatra.redcart.model.Product;
import valtatra.redcart.model.TimeSlot;

public class Order implements Serializable {
    public String id;
    public CustomerProfile user;
    public OrderShippingAddress shippingAddress;
    public ArrayList<Product> productsInCart;
    public TimeSlot timeSlot;
    public String deliverySlot;
    public String storeId;
    public String storeName;
    public String storeAddress;
    public String storeImage;
    public String storePhone;
    public String storeCategoryId;
    public String orderTotalFinal;
    public String paymentMode;
    public String status;
    public String createdOn;
}
