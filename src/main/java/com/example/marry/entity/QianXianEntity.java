/*
 * Describes one package with an id, a title, times and three prices, all as text, plus a local
 * selection flag. Nothing in this class links the flag across packages, so keeping only one
 * package chosen in a list is left to whoever sets it.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One matchmaking package.
 */
public class QianXianEntity implements Serializable {

    private String id;
    private String title;
    private String times;
    private String price;
    /**
     * Held as text like price; none of the three prices is computed from another here.
     */
    private String day_price;
    private String y_price;
    /**
     * Local only: the chosen package. Spelled slect, as the callers use it.
     */
    private boolean slect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDay_price() {
        return day_price;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    public String getY_price() {
        return y_price;
    }

    public void setY_price(String y_price) {
        this.y_price = y_price;
    }

    public boolean isSlect() {
        return slect;
    }

    public void setSlect(boolean slect) {
        this.slect = slect;
    }
}
