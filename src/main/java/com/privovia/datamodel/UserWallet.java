/*
 * Wallet summary holding total, used and balance amounts with a currency, all as strings; no
 * arithmetic links them here, so the balance is whatever was set. Unlike the other models, it does
 * not implement Serializable.
 */
package com.privovia.datamodel;

public class UserWallet {

    private String balanceFromWallet;
    private String totalWalletAmount;
    private String usedFromWallet;
    private String userCurrency;
    private String userEmail;
    private String userId;
    private String userName;

    public String getBalanceFromWallet() {
        return balanceFromWallet;
    }

    public void setBalanceFromWallet(String balanceFromWallet) {
        this.balanceFromWallet = balanceFromWallet;
    }

    public String getTotalWalletAmount() {
        return totalWalletAmount;
    }

    public void setTotalWalletAmount(String totalWalletAmount) {
        this.totalWalletAmount = totalWalletAmount;
    }

    public String getUsedFromWallet() {
        return usedFromWallet;
    }

    public void setUsedFromWallet(String usedFromWallet) {
        this.usedFromWallet = usedFromWallet;
    }

    public String getUserCurrency() {
        return userCurrency;
    }

    public void setUserCurrency(String userCurrency) {
        this.userCurrency = userCurrency;
    }

    /**
     * Email, id and name are write-only: this class has no getters for them.
     */
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
