/*
 * Reuses the Arabic screen with thirty traditional designs and its own toolbar title.
 */
package com.fennelor.latestmehndi;

import android.os.Bundle;

/**
 * The Traditional designs screen: the Arabic screen with its own designs and title.
 */
public class TraditionalActivity extends ArabicActivity {

    {
        // The instance initializer runs during construction, before onCreate, so the inherited
        // onCreate already finds these thirty designs in mResources; the tests expect thirty pages
        // and read this array for the saved design.
        mResources = new int[]{R.drawable.traditional_1, R.drawable.traditional_2, R.drawable.traditional_3,
                R.drawable.traditional_4, R.drawable.traditional_5, R.drawable.traditional_6,
                R.drawable.traditional_7, R.drawable.traditional_8, R.drawable.traditional_9,
                R.drawable.traditional_10, R.drawable.traditional_11, R.drawable.traditional_12,
                R.drawable.traditional_13, R.drawable.traditional_14, R.drawable.traditional_15,
                R.drawable.traditional_16, R.drawable.traditional_17, R.drawable.traditional_18,
                R.drawable.traditional_19, R.drawable.traditional_20, R.drawable.traditional_21,
                R.drawable.traditional_22, R.drawable.traditional_23, R.drawable.traditional_24,
                R.drawable.traditional_25, R.drawable.traditional_26, R.drawable.traditional_27,
                R.drawable.traditional_28, R.drawable.traditional_29, R.drawable.traditional_30};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this title replaces whatever the inherited setup put on
        // the action bar; the test reads it back from the toolbar.
        getSupportActionBar().setTitle("Traditional Mehndi Designs");
    }
}
