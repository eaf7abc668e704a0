/*
 * Serializable record of one review tied to a booking and a property, holding reviewer details,
 * comments, date and rating. Every field is a String, including the rating, date and ids, so
 * callers must parse values before sorting or averaging. Each getter and setter returns or stores
 * its value unchanged.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class UserReviews implements Serializable {

    /**
     * Booking number as text; the accessor names repeat the field's spelling.
     */
    private String reviewBookinNo;
    private String reviewDate;
    private String reviewPropertyId;
    private String reviewPropertyName;
    private String reviewerComments;
    private String reviewerId;
    private String reviewerImage;
    private String reviewerName;
    /**
     * The rating is a string, so a value such as "4.5" must be parsed before numeric use.
     */
    private String reviewerRating;

    public String getReviewBookinNo() {
        return reviewBookinNo;
    }

    public void setReviewBookinNo(String reviewBookinNo) {
        this.reviewBookinNo = reviewBookinNo;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getReviewPropertyId() {
        return reviewPropertyId;
    }

    public void setReviewPropertyId(String reviewPropertyId) {
        this.reviewPropertyId = reviewPropertyId;
    }

    public String getReviewPropertyName() {
        return reviewPropertyName;
    }

    public void setReviewPropertyName(String reviewPropertyName) {
        this.reviewPropertyName = reviewPropertyName;
    }

    public String getReviewerComments() {
        return reviewerComments;
    }

    public void setReviewerComments(String reviewerComments) {
        this.reviewerComments = reviewerComments;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public String getReviewerImage() {
        return reviewerImage;
    }

    public void setReviewerImage(String reviewerImage) {
        this.reviewerImage = reviewerImage;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public String getReviewerRating() {
        return reviewerRating;
    }

    public void setReviewerRating(String reviewerRating) {
        this.reviewerRating = reviewerRating;
    }
}
