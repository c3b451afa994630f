/*
 * Reads and writes the access token and a token-expired flag in the private "tmk_preferences"
 * file. BankingPresenter reads the token for each banner request.
 */
package com.nornerix.microbanking.persitance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored session values.
 */
public class TmkSharedPreferences {
    private final SharedPreferences preferences;

    public TmkSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("tmk_preferences", Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        // Gives an empty string when no token has been stored.
        return preferences.getString("access_token", "");
    }

    public void setAccessToken(String token) {
        // apply writes in the background, but later reads through the same SharedPreferences
        // already see the new value.
        preferences.edit().putString("access_token", token).apply();
    }

    public boolean isTokenExpired() {
        // False until something sets it.
        return preferences.getBoolean("token_expired", false);
    }

    public void setTokenExpired(boolean expired) {
        preferences.edit().putBoolean("token_expired", expired).apply();
    }
}
