/*
 * Groups a user's profile data: the user, a trust object, and paired lists of reviews, disputes
 * and cancellations split by direction, plus properties and host cancellations. The class is
 * Serializable, so the user and trust types and every list element type must also be Serializable
 * for a filled instance to serialize. toString prints every field except the properties list.
 */
package com.privovia.datamodel;

import java.io.Serializable;
import java.util.List;

public class Profile implements Serializable {

    /**
     * user and trust are single objects, unlike the list fields; both are null until set.
     */
    private User user;
    private ProfileTrust trust;

    /**
     * Lists start as null. Each setter stores the reference it is given without copying, so the
     * caller and this profile share the same list.
     */
    private List<UserReviews> reviewsAboutYou;
    private List<UserReviews> reviewsByYou;

    private List<Dispute> disputesByYou;
    private List<Dispute> disputesAboutYou;

    private List<Cancel> cancelAboutYou;
    private List<Cancel> cancelByYou;
    /**
     * properties is absent from toString, so logged profiles do not show it.
     */
    private List<Property> properties;
    private List<HostCancel> hostCancels;

    @Override
    public String toString() {
        // Each list is rendered through its own toString, which calls toString on every element; a
        // null list prints as "null".
        return "Profile{" +
                "user=" + user +
                ", trust=" + trust +
                ", reviewsAboutYou=" + reviewsAboutYou +
                ", reviewsByYou=" + reviewsByYou +
                ", disputesAboutYou=" + disputesAboutYou +
                ", disputesByYou=" + disputesByYou +
                ",cancelAboutYou=" + cancelAboutYou +
                ",cancelByYou=" + cancelByYou +
                ",hostCancels=" + hostCancels +
                "}";
    }

    public List<HostCancel> getHostCancels() {
        return hostCancels;
    }

    public void setHostCancels(List<HostCancel> hostCancels) {
        this.hostCancels = hostCancels;
    }

    public List<UserReviews> getReviewsAboutYou() {
        return reviewsAboutYou;
    }

    public void setReviewsAboutYou(List<UserReviews> reviewsAboutYou) {
        this.reviewsAboutYou = reviewsAboutYou;
    }

    public ProfileTrust getTrust() {
        return trust;
    }

    public void setTrust(ProfileTrust trust) {
        this.trust = trust;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Dispute> getDisputesAboutYou() {
        return disputesAboutYou;
    }

    public void setDisputesAboutYou(List<Dispute> disputesAboutYou) {
        this.disputesAboutYou = disputesAboutYou;
    }

    public List<UserReviews> getReviewsByYou() {
        return reviewsByYou;
    }

    public void setReviewsByYou(List<UserReviews> reviewsByYou) {
        this.reviewsByYou = reviewsByYou;
    }

    public List<Dispute> getDisputesByYou() {
        return disputesByYou;
    }

    public void setDisputesByYou(List<Dispute> disputesByYou) {
        this.disputesByYou = disputesByYou;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    public List<Cancel> getCancelAboutYou() {
        return cancelAboutYou;
    }

    public void setCancelAboutYou(List<Cancel> cancelAboutYou) {
        this.cancelAboutYou = cancelAboutYou;
    }

    public List<Cancel> getCancelByYou() {
        return cancelByYou;
    }

    public void setCancelByYou(List<Cancel> cancelByYou) {
        this.cancelByYou = cancelByYou;
    }

}
