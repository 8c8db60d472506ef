/*
 * Carries one package's id, title, image reference and price, each as text set through its setter;
 * nothing is validated, and any field never set reads as null.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One matchmaker membership package.
 */
public class RedPricesEntity implements Serializable {

    private String id;
    private String title;
    private String image;
    /**
     * Text, so a caller that needs a number must parse it.
     */
    private String price;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
