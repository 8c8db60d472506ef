/*
 * Wraps one string, tixian_sxf, and unlike most neighboring entities isn't Serializable.
 */
package com.example.marry.entity;

public class TixianFlEntiy {

    private String tixian_sxf;

    public String getTixian_sxf() {
        return tixian_sxf;
    }

    public void setTixian_sxf(String tixian_sxf) {
        this.tixian_sxf = tixian_sxf;
    }
}
