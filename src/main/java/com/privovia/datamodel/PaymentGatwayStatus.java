/*
 * Serializable result holding a numeric status, a message, and one on/off flag for each of four
 * payment options.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class PaymentGatwayStatus implements Serializable {

    /**
     * Primitive int, so a status that was never set reads as 0.
     */
    private int status;
    private String message;
    /**
     * Flags are primitive booleans, so unset ones are false; the Boolean getters autobox them and
     * never return null.
     */
    private boolean paypalStatus;
    private boolean stripeStatus;
    private boolean creditcardStatus;
    private boolean paymayaStatus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getPaypalStatus() {
        return paypalStatus;
    }

    public void setPaypalStatus(boolean paypalStatus) {
        this.paypalStatus = paypalStatus;
    }

    public Boolean getStripeStatus() {
        return stripeStatus;
    }

    public void setStripeStatus(boolean stripeStatus) {
        this.stripeStatus = stripeStatus;
    }

    public Boolean getCreditcardStatus() {
        return creditcardStatus;
    }

    public void setCreditcardStatus(boolean creditcardStatus) {
        this.creditcardStatus = creditcardStatus;
    }

    public Boolean getPaymayaStatus() {
        return paymayaStatus;
    }

    public void setPaymayaStatus(boolean paymayaStatus) {
        this.paymayaStatus = paymayaStatus;
    }
}
