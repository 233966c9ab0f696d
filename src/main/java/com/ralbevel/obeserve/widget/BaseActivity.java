package com.ralbevel.obeserve.widget;

import android.support.v7.app.AppCompatActivity;

/**
 * The support activity that the app's screens extend, so that they can set and use a support
 * action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
