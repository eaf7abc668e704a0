/*
 * Contract for serializable items that report a property id and whether they are completed.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public interface RentYourSpace extends Serializable {
    String getPropertyId();

    boolean isCompleted();

}
