/*
 * Wraps a list of shopping categories in one serializable object.
 */
package valtatra.redcart.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryList implements Serializable {
    public ArrayList<ShoppingCategory> categories;
}
