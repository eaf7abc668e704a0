/*
 * Plain data holder for one recently viewed place, keeping an int id, a place id, the city, the
 * address and a timestamp as strings, each set through the constructor or a setter.
 */
package com.privovia.placesearch.savedplaces;

public class RecentPlaces {

    private String address;
    private String city;
    private int id;
    private String placeId;
    private String timestamp;

    /**
     * Leaves every string null and the id 0, so a caller filling the object by setters must set
     * each field it later reads.
     */
    public RecentPlaces() {
    }

    /**
     * The arguments run id, placeId, city, address, timestamp, which is not the order the fields
     * are declared in.
     */
    public RecentPlaces(int id, String placeId, String city, String address, String timestamp) {
        this.id = id;
        this.placeId = placeId;
        this.city = city;
        this.address = address;
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
