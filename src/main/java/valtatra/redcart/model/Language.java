/*
 * Pairs a language id with its display name, both set only at construction.
 */
package valtatra.redcart.model;

import java.io.Serializable;

public class Language implements Serializable {
    public String id;
    public String name;

    public Language(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
