/*
 * Holds a place name (title), the province, city and district text below it (address), and whether
 * this row is selected.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One candidate address of the address picker.
 */
public class ChooseAddressEntity implements Serializable {

    private String title;
    private String address;
    /**
     * ChooseAddressActivity sets this to true only on the first row, the current location.
     */
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
