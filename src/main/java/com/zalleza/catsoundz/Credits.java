package com.zalleza.catsoundz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Credits screen, opened from every menu. It only shows its text.
 */
public class Credits extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, because AppCompat must set up the window first.
        setContentView(R.layout.activity_credits);
    }
}
