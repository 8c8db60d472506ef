/*
 * Holds an article's title, cover image, web page link and add time, all as strings; it is
 * Serializable, so a row can be put into an Intent.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One article of the emotional classroom list.
 */
public class ClassroomEntity implements Serializable {

    private String title;
    private String image;
    /**
     * Web page opened when the row is tapped.
     */
    private String ext_url;
    /**
     * Kept as received text, and nothing here formats it.
     */
    private String addtime;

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

    public String getExt_url() {
        return ext_url;
    }

    public void setExt_url(String ext_url) {
        this.ext_url = ext_url;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
