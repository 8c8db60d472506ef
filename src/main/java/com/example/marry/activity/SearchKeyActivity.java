/*
 * A plain AppCompatActivity that only sets activity_search_key as its content when it is created.
 */
package com.example.marry.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.marry.R;

public class SearchKeyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_key);
    }
}
