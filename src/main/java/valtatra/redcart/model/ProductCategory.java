/*
 * A product category with an id, a title and an image URL.
 */
package valtatra.redcart.model;

import java.io.Serializable;

public class ProductCategory implements Serializable {
    public String id;
    public String title;
    public String image;
}
