/*
 * Places HomeInfoFragment straight into the window's content area, so this activity has no layout
 * of its own.
 */
package com.torlanix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlanix.module.infomodule.ui.home.HomeInfoFragment;

/**
 * The main page: hosts the home info screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInfoFragment()).commit();
        }
    }
}
