package com.example.marry.entity;

import java.io.Serializable;

/**
 * One category of a filter pop-up.
 */
public class ChooseTypeEntity implements Serializable {

    private String id;
    private String cateName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
