/*
 * Wraps one boolean, is_show, defaulting to false; not Serializable.
 */
package com.example.marry.entity;

public class BooleEntity {

    private boolean is_show;

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }
}
