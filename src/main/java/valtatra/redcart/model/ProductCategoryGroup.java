/*
 * A titled group of product categories with its own subtitle and image.
 */
package valtatra.redcart.model;

import java.io.Serializable;
import java.util.List;

public class ProductCategoryGroup implements Serializable {
    public String title;
    public String subtitle;
    public String image;
    public List<ProductCategory> items;
}
