/*
 * A store as listed: its name, description, place, category, image, distance and minimum order,
 * counts of reviews and customers served, and the items it sells.
 */
package valtatra.redcart.model;

import java.io.Serializable;
import java.util.List;

public class Store implements Serializable {
    public String id;
    public String storeName;
    public String description;
    public String address;
    public String category;
    public String storeImage;
    public String distance;
    public String minimumOrder;
    public int countOfReviews;
    public int countOfCustomersServed;
    public List<String> itemsSold;
}
