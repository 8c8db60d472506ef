/*
 * Holds a recharge package's id, coin count and price, all as strings, plus a local flag that
 * marks the chosen package.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One recharge package: num coins for price.
 */
public class GladListEntity implements Serializable {

    private String id;
    private String num;
    private String price;
    /**
     * This bean does not clear the flag on other packages; the code that owns the list must keep
     * only one selected.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
