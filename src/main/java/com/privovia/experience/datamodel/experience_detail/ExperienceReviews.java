/*
 * Holds one review: its text, date, reviewer name and image, plus count and average figures. Each
 * has a plain getter and setter with no checks. The counts mix types, an int and a String.
 */
package com.privovia.experience.datamodel.experience_detail;

public class ExperienceReviews {
    private String Review;
    private String ReviewDate;
    /**
     * SingleReviewCount is an int while TotalReviewCount below is a String, so comparing or adding
     * them means parsing the String first.
     */
    private int SingleReviewCount;
    private String FirstName;
    private String LastName;
    private String ProfileImage;
    private String TotalReviewCount;
    /**
     * ReviewAverage is an int, so it holds only whole values; a fractional average has to be
     * rounded or cut before it is set.
     */
    private int ReviewAverage;

    public String getReview() {
        return Review;
    }

    public void setReview(String review) {
        Review = review;
    }

    public String getReviewDate() {
        return ReviewDate;
    }

    public void setReviewDate(String reviewDate) {
        ReviewDate = reviewDate;
    }

    public int getSingleReviewCount() {
        return SingleReviewCount;
    }

    public void setSingleReviewCount(int singleReviewCount) {
        SingleReviewCount = singleReviewCount;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getTotalReviewCount() {
        return TotalReviewCount;
    }

    public void setTotalReviewCount(String totalReviewCount) {
        TotalReviewCount = totalReviewCount;
    }

    public int getReviewAverage() {
        return ReviewAverage;
    }

    public void setReviewAverage(int reviewAverage) {
        ReviewAverage = reviewAverage;
    }

}
