package com.nornerix.microbanking.utility;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Small view helpers shared by the screens.
 */
public class Utility {

    /**
     * Tints the image of the view with a colour resource.
     */
    public static void changeDrawableColor(Context context, ImageView imageView, int colorRes) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Shows an information dialog with an OK button and returns it.
     */
    public static AlertDialog showInfoDialog(Activity activity, String title, String message) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
