/*
 * A shopping category with its id, name, subtitle and image.
 */
package valtatra.redcart.model;

import java.io.Serializable;

public class ShoppingCategory implements Serializable {
    public String id;
    public String name;
    public String subTitle;
    public String image;
}
