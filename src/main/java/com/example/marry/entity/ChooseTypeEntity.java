/*
 * Holds only the category name shown in the pop-up, which is null until set.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One category of a filter pop-up.
 */
public class ChooseTypeEntity implements Serializable {

    private String cateName;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
