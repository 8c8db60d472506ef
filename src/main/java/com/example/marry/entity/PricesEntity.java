/*
 * Holds two string values, price and tui_price, kept as text, so any arithmetic needs parsing
 * first.
 */
package com.example.marry.entity;

import java.io.Serializable;

public class PricesEntity implements Serializable {

    private String price;
    private String tui_price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTui_price() {
        return tui_price;
    }

    public void setTui_price(String tui_price) {
        this.tui_price = tui_price;
    }
}
