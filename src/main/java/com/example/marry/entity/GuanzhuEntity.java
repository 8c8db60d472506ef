package com.example.marry.entity;

import java.io.Serializable;

/**
 * Result of a like or follow toggle: true when the new state is on.
 */
public class GuanzhuEntity implements Serializable {

    /**
     * Reads false when never set, the same as off.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
