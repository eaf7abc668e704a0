/*
 * Serializable holder pairing a booking number string with a checked flag that starts false and
 * changes only through setChecked.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class BookingNo implements Serializable {

    private String bookingNo;
    private boolean isChecked;

    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
