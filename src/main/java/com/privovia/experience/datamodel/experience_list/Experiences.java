/*
 * Plain mutable record for one experience shown in a list, pairing its id, title, type, category,
 * thumbnail and review data with a price, two currency fields and a favourite flag. Every field is
 * private and is reached only through a matching getter and setter that store or return the value
 * without checks, so nothing here enforces required fields or ranges.
 */
package com.privovia.experience.datamodel.experience_list;

public class Experiences {

    public static final int TITLE = 1;
    public static final int CONTENT = 2;

    private String expId;

    private String expTitle;

    private String expCurrencyType;

    /**
     * Whole units only, since an int has no fractional part; the currency is carried separately by
     * the two currency string fields.
     */
    private int expPrice;

    private String expType;

    private String expCategory;

    private String thumbImage;

    /**
     * Kept as text, so it is passed through exactly as given and never parsed, summed or compared
     * as a number here.
     */
    private String reviewCount;

    private int publicRatings;

    /**
     * A Boolean wrapper, so it stays null until set, which is distinct from false; unboxing it to
     * boolean while null throws NullPointerException.
     */
    private Boolean favorite;

    private String expCurrencyCode;

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public String getExpTitle() {
        return expTitle;
    }

    public void setExpTitle(String expTitle) {
        this.expTitle = expTitle;
    }

    public String getExpCurrencyType() {
        return expCurrencyType;
    }

    public void setExpCurrencyType(String expCurrencyType) {
        this.expCurrencyType = expCurrencyType;
    }

    public int getExpPrice() {
        return expPrice;
    }

    public void setExpPrice(int expPrice) {
        this.expPrice = expPrice;
    }

    public String getExpType() {
        return expType;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public String getExpCategory() {
        return expCategory;
    }

    public void setExpCategory(String expCategory) {
        this.expCategory = expCategory;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * The stored int is widened to float on return, so the result never has a fraction; for
     * example, a stored 4 comes back as 4.0.
     */
    public float getPublicRatings() {
        return publicRatings;
    }

    public void setPublicRatings(int publicRatings) {
        this.publicRatings = publicRatings;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getExpCurrencyCode() {
        return expCurrencyCode;
    }

    public void setExpCurrencyCode(String expCurrencyCode) {
        this.expCurrencyCode = expCurrencyCode;
    }
}
