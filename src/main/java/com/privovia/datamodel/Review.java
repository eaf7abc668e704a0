/*
 * Serializable record of one review, holding the rating, author, date, message and the author's
 * image and name, all as strings.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class Review implements Serializable {

    private String rating;
    private String reviewBy;
    private String reviewDate;
    private String reviewMessage;
    private String userImage;
    private String userName;

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * There is no setter for reviewBy, so through this class it stays null; only population that
     * writes fields directly, such as reflection-based deserialization, can fill it.
     */
    public String getReviewBy() {
        return reviewBy;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getReviewMessage() {
        return reviewMessage;
    }

    public void setReviewMessage(String reviewMessage) {
        this.reviewMessage = reviewMessage;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
