/*
 * A product's id, description, price, quantity and unit as text, plus how many are in the bag.
 */
package valtatra.redcart.model;

import java.io.Serializable;

public class Product implements Serializable {
    public String id;
    public String description;
    public String price;
    public String quantity;
    public String unit;
    public int countInBag;

    /**
     * The copy is made field by field, and strings are immutable, so changing one object never
     * changes the other.
     */
    public Product createCopy() {
        Product copy = new Product();
        copy.id = id;
        copy.description = description;
        copy.price = price;
        copy.quantity = quantity;
        copy.unit = unit;
        copy.countInBag = countInBag;
        return copy;
    }
}
