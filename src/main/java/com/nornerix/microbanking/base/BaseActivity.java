package com.nornerix.microbanking.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Opens the lock screen, telling it which screen asked for it.
     */
    public void showLockScreen(String from) {
        startActivity(new Intent(this, LockScreenActivity.class).putExtra("from", from));
    }
}
