/*
 * Serializable wish list with id, title, image, a count and two content lists, one of
 * PropertyDetail and one of ExperienceWishList.
 */
package com.privovia.datamodel;

import com.privovia.experience.datamodel.experience_list.wishlist.ExperienceWishList;

import java.io.Serializable;
import java.util.List;

public class WishListItem implements Serializable {

    /**
     * count is set on its own and is not derived from either list's size, so it can differ from
     * them.
     */
    private int count;
    /**
     * Both list setters keep the caller's reference rather than copying the list.
     */
    private List<PropertyDetail> detailList;
    private List<ExperienceWishList> expDetailList;
    private int id;
    private String image;
    private String title;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PropertyDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PropertyDetail> detailList) {
        this.detailList = detailList;
    }

    public List<ExperienceWishList> getExpDetailList() {
        return expDetailList;
    }

    public void setExpDetailList(List<ExperienceWishList> expDetailList) {
        this.expDetailList = expDetailList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
