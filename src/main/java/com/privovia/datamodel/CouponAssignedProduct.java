/*
 * Names one product a coupon is assigned to, by string id, title and city, holding no reference to
 * any other object. Ids are strings, so they are compared with equals rather than ==.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class CouponAssignedProduct implements Serializable {

    private String id;
    private String productCity;
    private String productTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductCity() {
        return productCity;
    }

    public void setProductCity(String productCity) {
        this.productCity = productCity;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }
}
