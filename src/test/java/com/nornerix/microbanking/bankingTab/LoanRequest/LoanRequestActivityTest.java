/*
 * Runs the Loan screen under Robolectric against a BankServer that serves a temporary folder. The
 * tests check that the menu appears only with a loan account, where each row leads, closing the
 * screen, how banners fill the strips and fragments, auto-scrolling, and how an unreachable server
 * or a refused token is handled. Each test creates banners by making empty files in a per-type
 * subfolder, adds accounts to the app database, starts the activity, and then runs the main looper
 * until the server's answers arrive.
 */
package com.nornerix.microbanking.bankingTab.LoanRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.LoanRequest.LoanStatement.LoanStatementActivity;
import com.nornerix.microbanking.base.LockScreenActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.BankServer;

/**
 * BankServer is started with the token "token", and each test stores that same token unless it
 * means to have it refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanRequestActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private ActivityController<LoanRequestActivity> controller;
    /**
     * Replaced each time start is called, so later checks use the newest screen.
     */
    private LoanRequestActivity activity;

    @Before
    public void startBankServer() throws Exception {
        server = BankServer.start(0, "token", folder.getRoot());
        Constant.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        new TmkSharedPreferences(MoboScanApplication.get()).setAccessToken("token");
    }

    /**
     * HTBANNER_LIST is static, so it is cleared here to keep one test's URLs out of the next test.
     */
    @After
    public void stopBankServer() {
        server.stop(0);
        Constant.HTBANNER_LIST.clear();
    }

    /**
     * Makes count empty files in a subfolder named after the banner type, for example
     * LoanBannerHeader/0.png and 1.png for a count of 2.
     */
    private void banners(String type, int count) throws Exception {
        File dir = folder.newFolder(type);
        for (int i = 0; i < count; i++) {
            new File(dir, i + ".png").createNewFile();
        }
    }

    /**
     * Rows are added to the same database on each call, so accounts pile up within a test.
     */
    private void start(String... accountModes) {
        for (String mode : accountModes) {
            MoboScanApplication.get().getDaoSession().getAccountDetailDao().insert(new AccountDetail(null, mode));
        }
        controller = Robolectric.buildActivity(LoanRequestActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper until the server's answers have arrived, for two seconds at most. */
    private static void settle(BooleanSupplier arrived) throws InterruptedException {
        // The fetch runs on a real thread, so the loop sleeps in real time and also advances the
        // main looper by the same 20 ms to run posted callbacks. It stops early once arrived
        // holds, or after 100 rounds.
        for (int i = 0; i < 100 && !arrived.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The banner count of a strip, or of the fragment in a container. */
    private int count(int viewId) {
        View view = activity.findViewById(viewId);
        // A fragment container's first child is the RecyclerView that BankBannerFragment returns
        // from onCreateView.
        view = view instanceof RecyclerView ? view : ((ViewGroup) view).getChildAt(0);
        return ((RecyclerView) view).getAdapter().getItemCount();
    }

    /** The visibilities of the loan menu and the no-loan message, or of the two banner cards. */
    private String shown(int firstViewId, int secondViewId) {
        // Gives "true false" when only the first view is visible.
        return (activity.findViewById(firstViewId).getVisibility() == View.VISIBLE) + " " + (activity.findViewById(secondViewId).getVisibility() == View.VISIBLE);
    }

    /**
     * Checks that the loan menu shows only when some account has the mode "Loan", with any letter
     * case, and that the payment row and the five icons are tinted in the primary colour.
     */
    @Test
    public void menuShowsOnlyWithALoanAccount() {
        start();
        assertEquals("false true", shown(R.id.gridLoan, R.id.tv_no_loan_account));
        // Rows pile up, so the last case has Savings, Current and LOAN, and the one LOAN row is
        // enough.
        start("Savings", "Current");
        assertEquals("false true", shown(R.id.gridLoan, R.id.tv_no_loan_account));
        start("LOAN");
        assertEquals("true false", shown(R.id.gridLoan, R.id.tv_no_loan_account));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lv_loan_payment).getVisibility());
        // setColorFilter with a colour makes a SRC_ATOP PorterDuffColorFilter, so an equal filter
        // proves the tint.
        PorterDuffColorFilter primary = new PorterDuffColorFilter(activity.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        for (int icon : new int[]{R.id.ic_info, R.id.iv_statement, R.id.iv_loan, R.id.iv_calculator, R.id.ic_discount}) {
            assertEquals(primary, ((ImageView) activity.findViewById(icon)).getColorFilter());
        }
    }

    /**
     * Clicks the seven rows in order and compares the simple class name of each started screen.
     * The last row opens the statement screen flagged as a payment statement and titled to match.
     */
    @Test
    public void eachRowOpensItsScreen() {
        start("Loan");
        int[] rows = {R.id.loan_payment, R.id.loan_information, R.id.loan_schedule, R.id.loan_statement, R.id.loan_calculator, R.id.discount_calculator, R.id.loan_payment_statement};
        String[] screens = {"LoanPayment", "LoanInformation", "LoanSchedule", "LoanStatement", "LoanCalculator", "DiscountCalculator", "LoanStatement"};
        Intent intent = null;
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            intent = shadowOf(activity).getNextStartedActivity();
            // The pattern strips everything up to the last dot, leaving the simple class name.
            assertEquals(screens[i] + "Activity", intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        assertTrue(intent.getBooleanExtra(LoanRequestActivity.LOAN_PAYMENT_STATEMENT, false));
        assertEquals("Loan Payment Statement", Robolectric.buildActivity(LoanStatementActivity.class, intent).setup().get().getTitle());
    }

    /**
     * Checks that the toolbar's up button (its second child) closes the screen, and that Back
     * closes a screen with no accounts.
     */
    @Test
    public void upOrBackClosesTheScreen() {
        start("Loan");
        assertEquals("Loan", activity.getSupportActionBar().getTitle());
        ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * With 2 header and 1 footer server banners and 3 listed URLs, the header strip shows the 3
     * URLs and the footer strip shows 1. The header fragment still shows the server's 2 banners
     * and the footer fragment its 1, for 7 in all.
     */
    @Test
    public void bannersFillTheStripsAndTheFragmentsAndListedUrlsReplaceTheHeaderBanners() throws Exception {
        banners("LoanBannerHeader", 2);
        banners("LoanBannerFooter", 1);
        Constant.HTBANNER_LIST.addAll(Arrays.asList("http://localhost/a.png", "http://localhost/b.png", "http://localhost/c.png"));
        start("Loan");
        settle(() -> count(R.id.loanbannerRecyclerView) + count(R.id.LoanNewBannerRecyclerView) + count(R.id.containerLoanHeaderBanner) + count(R.id.containerLoanFooterBanner) == 7);
        assertEquals(Arrays.asList(3, 1, 2, 1), Arrays.asList(count(R.id.loanbannerRecyclerView), count(R.id.LoanNewBannerRecyclerView),
                count(R.id.containerLoanHeaderBanner), count(R.id.containerLoanFooterBanner)));
    }

    /**
     * With header banners only, the footer card hides. The header strip moves from item 0 to item
     * 1 within six seconds of looper time. Once the screen is destroyed, no task is left
     * scheduled, which Robolectric shows as a zero next task time.
     */
    @Test
    public void aTypeWithoutBannersHidesItsCardAndTheOtherStripMovesOnTillTheScreenCloses() throws Exception {
        banners("LoanBannerHeader", 2);
        start("Loan");
        settle(() -> count(R.id.loanbannerRecyclerView) == 2 && shown(R.id.card_loanbannerRecyclerView, R.id.card_LoanNewBannerRecyclerView).equals("true false"));
        assertEquals("true false", shown(R.id.card_loanbannerRecyclerView, R.id.card_LoanNewBannerRecyclerView));
        LinearLayoutManager strip = (LinearLayoutManager) ((RecyclerView) activity.findViewById(R.id.loanbannerRecyclerView)).getLayoutManager();
        assertEquals(0, strip.findFirstCompletelyVisibleItemPosition());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, strip.findFirstCompletelyVisibleItemPosition());
        controller.destroy();
        shadowOf(getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * With the server stopped, each fetch fails with code 0, and both cards are expected to hide.
     */
    @Test
    public void anUnreachableServerHidesBothCards() throws Exception {
        server.stop(0);
        start("Loan");
        settle(() -> shown(R.id.card_loanbannerRecyclerView, R.id.card_LoanNewBannerRecyclerView).equals("false false"));
        assertEquals("false false", shown(R.id.card_loanbannerRecyclerView, R.id.card_LoanNewBannerRecyclerView));
    }

    /**
     * The server refuses the stale token. The screen is expected to set the expired flag, show the
     * session-expired dialog, and, once that dialog is dismissed, open the lock screen with
     * "LoanRequestActivity" as its "from" extra.
     */
    @Test
    public void aRefusedTokenExpiresTheSessionAndOpensTheLockScreen() throws Exception {
        new TmkSharedPreferences(MoboScanApplication.get()).setAccessToken("stale");
        start("Loan");
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(new TmkSharedPreferences(activity).isTokenExpired());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sessionExpired), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.sessionExpired_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("LoanRequestActivity", intent.getStringExtra("from"));
    }
}
