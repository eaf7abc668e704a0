/*
 * Serializable bean for a wallet amount and the fees and totals around it, all held as strings.
 * Six fields carry Gson annotations that map them to snake_case JSON keys such as wallet_amount.
 * The PayPal USD amount and user currency symbol have no annotations, so Gson uses their field
 * names, and skips them entirely when it is built to require @Expose.
 */
package com.privovia.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class wallet implements Serializable {
    private String paypalUSDAmount;

    public String getPaypalUSDAmount() {
        return paypalUSDAmount;
    }

    public void setPaypalUSDAmount(String paypalUSDAmount) {
        this.paypalUSDAmount = paypalUSDAmount;
    }

    private String userCurrencySymbol;

    public String getUserCurrencySymbol() {
        return userCurrencySymbol;
    }

    public void setUserCurrencySymbol(String userCurrencySymbol) {
        this.userCurrencySymbol = userCurrencySymbol;
    }

    /**
     * Gson reads and writes this field under wallet_amount directly, bypassing setWalletAmount;
     * renaming the Java field leaves the JSON key unchanged.
     */
    @SerializedName("wallet_amount")
    @Expose
    private String walletAmount;

    @SerializedName("balance_amount")
    @Expose
    private String balanceAmount;

    @SerializedName("service_fee")
    @Expose
    private String serviceFee;

    @SerializedName("deposit_fee")
    @Expose
    private String depositFee;

    @SerializedName("total_amount")
    @Expose
    private String totalAmount;


    @SerializedName("sub_total")
    @Expose
    private String subTotal;

    /**
     * These getters and setters serve Java callers only; nothing keeps sub_total, service_fee,
     * deposit_fee and total_amount arithmetically consistent.
     */
    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


}
