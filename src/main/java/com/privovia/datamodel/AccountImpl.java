/*
 * Groups the account data types: Notification, PayoutPreference, Privacy, Setting and Transaction
 * each implement Account, so any of them can go where an Account is expected. They are plain
 * holders with no logic. Each field stays null, false or 0 until its setter is called, and the
 * outer class has no members of its own besides these nested classes.
 */
package com.privovia.datamodel;

import java.util.List;

public class AccountImpl {

    /**
     * Both notification settings are kept as strings, not booleans, as given by the caller.
     */
    public static class Notification implements Account {

        private String emailNotifications;
        private String reservationRequest;

        public String getEmailNotifications() {
            return emailNotifications;
        }

        public void setEmailNotifications(String emailNotifications) {
            this.emailNotifications = emailNotifications;
        }

        public String getReservationRequest() {
            return reservationRequest;
        }

        public void setReservationRequest(String reservationRequest) {
            this.reservationRequest = reservationRequest;
        }
    }

    /**
     * Holds bank account details and a PayPal address side by side; nothing here requires either
     * to be filled.
     */
    public static class PayoutPreference implements Account {

        private String accountName;
        /**
         * The account number is a String, so leading zeros are kept.
         */
        private String accountNo;
        private String bankName;
        private String payPalEmail;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getPayPalEmail() {
            return payPalEmail;
        }

        public void setPayPalEmail(String payPalEmail) {
            this.payPalEmail = payPalEmail;
        }
    }

    /**
     * Two privacy switches; both read false until set.
     */
    public static class Privacy implements Account {

        private boolean searchByProfile;
        private boolean socialRecommended;

        public boolean isSearchByProfile() {
            return searchByProfile;
        }

        public void setSearchByProfile(boolean searchByProfile) {
            this.searchByProfile = searchByProfile;
        }

        public boolean isSocialRecommended() {
            return socialRecommended;
        }

        public void setSocialRecommended(boolean socialRecommended) {
            this.socialRecommended = socialRecommended;
        }
    }

    /**
     * countryId is an int that defaults to 0, and countryList stays null until set; nothing here
     * checks that the id matches an entry of the list.
     */
    public static class Setting implements Account {

        private int countryId;
        private List<Country> countryList;

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public List<Country> getCountryList() {
            return countryList;
        }

        public void setCountryList(List<Country> countryList) {
            this.countryList = countryList;
        }
    }

    /**
     * Keeps completed and future transactions as two separate lists, each null until its setter
     * runs, so code that reads them should check for null before iterating.
     */
    public static class Transaction implements Account {

        private List<CompletedTransaction> completedTransactions;
        private List<FutureTransaction> futureTransactions;

        public List<CompletedTransaction> getCompletedTransactions() {
            return completedTransactions;
        }

        public void setCompletedTransactions(List<CompletedTransaction> completedTransactions) {
            this.completedTransactions = completedTransactions;
        }

        public List<FutureTransaction> getFutureTransactions() {
            return futureTransactions;
        }

        public void setFutureTransactions(List<FutureTransaction> futureTransactions) {
            this.futureTransactions = futureTransactions;
        }
    }
}
