/*
 * Serializable holder for an id and a list of ItemDetail entries, where each entry carries title,
 * about, quantity and description strings.
 */
package com.privovia.createexperience.datamodel;

import java.io.Serializable;
import java.util.List;

public class PreviousItem implements Serializable {
    private String Id;
    /**
     * Stored and returned without copying. A null list stays null, and serializing needs the list
     * object itself to be serializable.
     */
    private List<ItemDetail>  list;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public List<ItemDetail> getList() {
        return list;
    }

    public void setList(List<ItemDetail> list) {
        this.list = list;
    }

    public static class ItemDetail implements Serializable {


        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getAbout() {
            return About;
        }

        public void setAbout(String about) {
            About = about;
        }

        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        private String Title;
        private String About;
        /**
         * Quantity is a String, so "3" and "three" are both accepted, and any count has to be
         * parsed by the reader.
         */
        private String Quantity;
        private String Desc;
    }

}
