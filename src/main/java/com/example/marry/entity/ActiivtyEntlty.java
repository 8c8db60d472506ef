/*
 * Holds one activity row's title, second title, image and add time as plain strings; it is
 * Serializable, so a row can be put into an Intent whole.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One activity row of the activityList reply.
 */
public class ActiivtyEntlty implements Serializable {

    private String title;
    private String title1;
    private String image;
    /**
     * The add time stays text, and nothing here parses it.
     */
    private String addtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
