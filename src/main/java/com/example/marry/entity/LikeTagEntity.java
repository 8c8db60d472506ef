/*
 * Pairs a tag's display name with a selected flag that starts false and changes only through
 * setSelect; neither value is checked.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One hobby tag of the hobby picker.
 */
public class LikeTagEntity implements Serializable {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
