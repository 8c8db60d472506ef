/*
 * Holds a message and a DataBean with a single image_url string; both are read through getters,
 * and only data has a setter.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * Reply of the image upload, parsed from the raw body.
 */
public class UploadEntity implements Serializable {

    /**
     * Has no setter, so nothing in this class assigns it; it stays null unless it is filled by
     * direct field access.
     */
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
