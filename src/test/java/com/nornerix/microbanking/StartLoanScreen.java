/*
 * Serves banners from the stubs/banners folder through BankServer, stores the token that server
 * takes, adds a Loan account so the loan menu shows, and opens the Loan screen. It then lets the
 * banner fetches finish and saves the drawn window to target/loan-screen.png. NATIVE graphics mode
 * makes the drawing produce real pixels, and the 1000 dp height lets the whole screen fit.
 */
package com.nornerix.microbanking;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.nornerix.microbanking.bankingTab.LoanRequest.LoanRequestActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.BankServer;

/** The start, not a test: see the README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class StartLoanScreen {
    @Test
    public void start() throws Exception {
        // The base URL is built from the port the server reports back after it starts on port 0.
        Constant.BASE_URL = "http://localhost:" + BankServer.start(0, "token", new File("stubs/banners")).getAddress().getPort() + "/";
        new TmkSharedPreferences(MoboScanApplication.get()).setAccessToken("token");
        // A null key lets the database assign one.
        MoboScanApplication.get().getDaoSession().getAccountDetailDao().insert(new AccountDetail(null, "Loan"));
        View window = Robolectric.buildActivity(LoanRequestActivity.class).setup().get().getWindow().getDecorView();
        // 60 rounds of 50 ms give about three seconds, both real time for the fetch threads and
        // looper time for their callbacks.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The bitmap takes the window's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/loan-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
