/*
 * Fetches banner lists from the bank server on a background thread and sends the result back
 * through the main looper. getHtBanner picks the view call from the type name: the header or
 * footer setter on success, accessTokenFailed on a 401, and showErrorMsg on any other failure.
 * fetchBanners is static so that fragments can use it without a view. Its request takes the base
 * URL from Constant.BASE_URL and the bearer token from TmkSharedPreferences at the moment of the
 * call.
 */
package com.nornerix.microbanking.bankingTab;

import android.os.Handler;
import android.os.Looper;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.FooterBannerDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Asks the bank server for what the banking screens show and hands the answers to the view on
 * the main thread.
 */
public class BankingPresenter implements BankingContract.Presenter {
    private final BankingContract.View view;
    private final TmkSharedPreferences preferences;

    public BankingPresenter(BankingContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.preferences = preferences;
        // Registers this presenter with the view as soon as it is built, so the view can call
        // getHtBanner right away.
        view.setPresenter(this);
    }

    @Override
    public void getHtBanner(final String type) {
        fetchBanners(preferences, type, new BannerCallback() {
            @Override
            public void onBanners(List<FooterBannerDetail> banners, String msg) {
                // For example, "LoanBannerFooter" goes to the footer setter and "LoanBannerHeader"
                // goes to the header setter.
                if (type.endsWith("Footer")) {
                    view.setUpHtFooterBanner(banners, msg);
                } else {
                    view.setUpHtBanner(banners, msg);
                }
            }

            @Override
            public void onFailure(int httpCode, String msg) {
                // Only a 401 counts as a refused token. Other codes, including 0 for a server that
                // could not be reached, show a generic error.
                if (httpCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    view.accessTokenFailed(true);
                } else {
                    view.showErrorMsg("Error", msg);
                }
            }
        });
    }

    /**
     * Receives the answer of a banner request on the main thread.
     */
    public interface BannerCallback {
        void onBanners(List<FooterBannerDetail> banners, String msg);

        /** httpCode is 0 when the server could not be reached or read. */
        void onFailure(int httpCode, String msg);
    }

    /**
     * Fetches the banners of one type with the stored access token, off the main thread.
     */
    public static void fetchBanners(final TmkSharedPreferences preferences, final String type, final BannerCallback callback) {
        // Bound to the main looper whichever thread calls, so both callbacks always run on the
        // main thread.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 if the connection or the status line fails, which is how onFailure
                // signals an unreachable server.
                int httpCode = 0;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + "banners?type=" + type).openConnection();
                    // TmkSharedPreferences gives an empty string when no token is stored, so the
                    // header is then just "Bearer ".
                    connection.setRequestProperty("Authorization", "Bearer " + preferences.getAccessToken());
                    // An answer of 400 or more makes getInputStream throw, after its code is kept.
                    httpCode = connection.getResponseCode();
                    // The \A delimiter makes the whole body a single token. An empty body throws
                    // NoSuchElementException, which ends in onFailure with the status that was
                    // kept, such as 200.
                    JSONObject response = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    // A missing "details" array throws JSONException, so the answer counts as a
                    // failure rather than as an empty list.
                    JSONArray details = response.getJSONArray("details");
                    final List<FooterBannerDetail> banners = new ArrayList<>();
                    for (int i = 0; i < details.length(); i++) {
                        FooterBannerDetail banner = new FooterBannerDetail();
                        // Every entry needs an "image" string, or the whole answer fails.
                        banner.setImage(details.getJSONObject(i).getString("image"));
                        banners.add(banner);
                    }
                    // optString gives "" when the answer has no message.
                    final String msg = response.optString("message");
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBanners(banners, msg);
                        }
                    });
                } catch (final Exception e) {
                    // An effectively final copy of the code, for the anonymous Runnable below.
                    final int failedCode = httpCode;
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null exception message into the text "null"
                            // instead of passing null.
                            callback.onFailure(failedCode, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
