package com.example.marry.entity;

import java.io.Serializable;

/**
 * Partner application state of the user: 0 pending review, 2 refused.
 */
public class HhrEntity implements Serializable {

    /**
     * Reads 0 when never set, which looks the same as pending review.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
