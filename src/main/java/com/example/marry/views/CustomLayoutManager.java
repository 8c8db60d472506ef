package com.example.marry.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager of the home feeds, created with its orientation and direction.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    /**
     * Adds nothing to LinearLayoutManager; the arguments pass through unchanged.
     */
    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
