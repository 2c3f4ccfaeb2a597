/*
 * A delivery time slot made of an id, a date text and a description.
 */
package valtatra.redcart.model;

import java.io.Serializable;

public class TimeSlot implements Serializable {
    public String slotId;
    public String slotDate;
    public String slotDescription;
}
