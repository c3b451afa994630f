/*
 * Builds the loan menu screen. It checks the stored accounts for a loan account to choose between
 * the tile grid and a no-loan message, then wires each tile to open its own loan or calculator
 * screen. It also fills two swipeable banner strips, with banner data arriving through the
 * BankingContract.View callbacks from a BankingPresenter that is created in onCreate and reaches
 * this class through setPresenter. Both strips share one CountDownTimer that advances them about
 * every four seconds until a banner is clicked, the watched list empties or the activity is
 * destroyed. Two BankBannerFragment instances fill separate header and footer containers, and an
 * expired access token leads to a dialog and then the lock screen.
 */
package com.nornerix.microbanking.bankingTab.LoanRequest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.adapter.FooterBannerSnapperAdapter;
import com.nornerix.microbanking.bankBanner.BankBannerFragment;
import com.nornerix.microbanking.bankingTab.BankingContract;
import com.nornerix.microbanking.bankingTab.BankingPresenter;
import com.nornerix.microbanking.bankingTab.LoanRequest.LoanCalculator.LoanCalculatorActivity;
import com.nornerix.microbanking.bankingTab.LoanRequest.LoanInfromation.LoanInformationActivity;
import com.nornerix.microbanking.bankingTab.LoanRequest.LoanSchedule.LoanScheduleActivity;
import com.nornerix.microbanking.bankingTab.LoanRequest.LoanStatement.LoanStatementActivity;
import com.nornerix.microbanking.bankingTab.loanPayment.LoanPaymentActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.main.home.SpeedyLinearLayoutManager;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.FooterBannerDetail;
import com.nornerix.microbanking.more.DiscountCalculatorActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.LinePagerIndicatorDecoration;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class LoanRequestActivity extends BaseActivity implements BankingContract.View {
    /**
     * gridLoan and mainPart are both bound to R.id.gridLoan, so they refer to the same layout.
     */
    View gridLoan;
    Toolbar toolbar;
    LinearLayout loanSchedule, loanInformation, loanStatement, loanCalculator, discountCalculator, loanPayment;
    /**
     * One timer drives auto-scrolling for both banner strips; starting a new loop cancels the
     * previous one, and a tap on either strip cancels it.
     */
    private CountDownTimer htcountDownTimer;
    LinearLayout loanPaymentStatement;
    RecyclerView htbannerRecyclerView;
    CardView card_htbannerRecyclerView;
    private FooterBannerSnapperAdapter ftadapter;
    /**
     * Backs the upper strip; setUpHtBanner clears and refills this same list object rather than
     * assigning a new one.
     */
    private List<FooterBannerDetail> htbanners = new ArrayList<>();
    TextView noLoanAccount;
    LinearLayout lvloanPayment;
    /**
     * Set only in onCreate; it becomes true as soon as any stored account has mode loan and is
     * never reset.
     */
    boolean hasLoanAccount = false;
    ImageView calculator, info, statement, schedule, discount;
    LinearLayout mainPart;
    DaoSession daoSession;

    private BankingContract.Presenter presenter;
    TmkSharedPreferences preferences;

    /**
     * Intent extra key sent to LoanStatementActivity: true on the payment statement entry, false
     * on the plain loan statement entry.
     */
    public static final String LOAN_PAYMENT_STATEMENT = "isLoanPaymentStatement";
    FrameLayout frameContainer;
    RecyclerView htbannerRecyclerViewNew;
    CardView card_htbannerRecyclerViewNew;
    private FooterBannerSnapperAdapter ftadapterNew;
    /**
     * Backs the lower strip, which setUpHtFooterBanner fills in place.
     */
    private List<FooterBannerDetail> htbannersNew = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_request2);
        daoSession = MoboScanApplication.get().getDaoSession();
        preferences = new TmkSharedPreferences(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        htbannerRecyclerView = findViewById(R.id.loanbannerRecyclerView);
        htbannerRecyclerViewNew = findViewById(R.id.LoanNewBannerRecyclerView);
        card_htbannerRecyclerView = findViewById(R.id.card_loanbannerRecyclerView);
        card_htbannerRecyclerViewNew = findViewById(R.id.card_LoanNewBannerRecyclerView);
        lvloanPayment = findViewById(R.id.lv_loan_payment);
        mainPart = findViewById(R.id.gridLoan);
        noLoanAccount = findViewById(R.id.tv_no_loan_account);

        // Loads every stored account; the match ignores case, so modes such as LOAN or Loan also
        // count, and with no accounts at all the flag stays false.
        List<AccountDetail> accounts = daoSession.getAccountDetailDao().loadAll();
        for (AccountDetail accountDetail : accounts) {
            if (accountDetail.getAccountMode().equalsIgnoreCase("loan")) {
                hasLoanAccount = true;
            }
        }

        // Exactly one of the no-loan message and the tile grid is shown.
        noLoanAccount.setVisibility(hasLoanAccount ? View.GONE : View.VISIBLE);
        mainPart.setVisibility(hasLoanAccount ? View.VISIBLE : View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Loan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loanSchedule = findViewById(R.id.loan_schedule);
        loanInformation = findViewById(R.id.loan_information);
        loanStatement = findViewById(R.id.loan_statement);
        loanCalculator = findViewById(R.id.loan_calculator);
        discountCalculator = findViewById(R.id.discount_calculator);
        loanPayment = findViewById(R.id.loan_payment);
        loanPaymentStatement = findViewById(R.id.loan_payment_statement);

        frameContainer = findViewById(R.id.frameContainer);

        info = findViewById(R.id.ic_info);
        schedule = findViewById(R.id.iv_statement);
        statement = findViewById(R.id.iv_loan);
        discount = findViewById(R.id.ic_discount);

        calculator = findViewById(R.id.iv_calculator);
        // The icons are tinted only on API 21 and later; on older devices they keep their drawable
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Utility.changeDrawableColor(this.getApplicationContext(), calculator, R.color.colorPrimary);
            Utility.changeDrawableColor(this.getApplicationContext(), info, R.color.colorPrimary);
            Utility.changeDrawableColor(this.getApplicationContext(), schedule, R.color.colorPrimary);
            Utility.changeDrawableColor(this.getApplicationContext(), statement, R.color.colorPrimary);
            Utility.changeDrawableColor(this.getApplicationContext(), discount, R.color.colorPrimary);


        }
        // The payment row follows a switch in Constant, independent of whether a loan account was
        // found above.
        lvloanPayment.setVisibility(Constant.HAS_LOAN_PAYMENT ? View.VISIBLE : View.GONE);

        gridLoan = findViewById(R.id.gridLoan);

        // The adapters must exist before any banner callback arrives, since setUpHtBanner and
        // setUpHtFooterBanner call notifyDataSetChanged on them.
        initHtBannerView();
        initHtBannerViewNew();

        // The new instance is not stored here; presenter is assigned only in setPresenter, so the
        // two getHtBanner calls below depend on setPresenter having run by this point.
        new BankingPresenter(this, daoSession, preferences);

        // Requests the header and footer banner sets by type name; results come back through the
        // View callbacks further down.
        presenter.getHtBanner("LoanBannerHeader");
        presenter.getHtBanner("LoanBannerFooter");

        onItemClick();

        // These fragments fill their own containers, separate from the two RecyclerView strips set
        // up above.
        replaceFragment(BankBannerFragment.newInstance(Constant.BannerType.LoanBannerHeader, Constant.BannerMode.WithType), R.id.containerLoanHeaderBanner);

        replaceFragment(BankBannerFragment.newInstance(Constant.BannerType.LoanBannerFooter, Constant.BannerMode.WithType), R.id.containerLoanFooterBanner);
    }

    /**
     * commitAllowingStateLoss lets the replace go through even after the activity's state has been
     * saved, instead of throwing; such a transaction can be lost if the activity is later
     * restored.
     */
    private void replaceFragment(Fragment fragment, int viewId) {
        getSupportFragmentManager().beginTransaction().replace(viewId, fragment).commitAllowingStateLoss();
    }


    /**
     * The toolbar's navigation click also lands here, so both back paths end with finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Sets up the lower strip as a horizontal pager where PagerSnapHelper settles on one banner
     * per swipe; tapping a banner cancels the shared timer, which stops auto-scrolling on both
     * strips.
     */
    private void initHtBannerViewNew() {
        htbannerRecyclerViewNew.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        ftadapterNew = new FooterBannerSnapperAdapter(htbannersNew, new FooterBannerSnapperAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClicked(int position) {
                htcountDownTimer.cancel();
            }
        });
        htbannerRecyclerViewNew.setAdapter(ftadapterNew);
        LinearLayoutManager layoutManager = new SpeedyLinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        htbannerRecyclerViewNew.setLayoutManager(layoutManager);

        LinePagerIndicatorDecoration linePagerIndicatorDecoration = new LinePagerIndicatorDecoration();
        htbannerRecyclerViewNew.addItemDecoration(linePagerIndicatorDecoration);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(htbannerRecyclerViewNew);
    }

    /**
     * Runs the auto-scroll loop by chaining timers: each 4000 ms CountDownTimer acts only in
     * onFinish, so the empty 3000 ms tick does nothing, and onFinish starts the next round by
     * calling this method again. Cancelling first keeps a single timer alive when both setup
     * callbacks start a loop, so the list passed by the later call is the one whose size is
     * checked.
     */
    private void loopThroughHTBanners(final List<FooterBannerDetail> banners) {
        if (htcountDownTimer != null) {
            htcountDownTimer.cancel();
            htcountDownTimer = null;
        }
        htcountDownTimer = new CountDownTimer(4000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // banners is the live backing list, so clearing it to empty ends the loop at the
                // next finish.
                if (banners.size() > 0) {
                    try {
                        // Each strip moves on to its own next banner, and from its last to its first.
                        for (RecyclerView strip : new RecyclerView[]{htbannerRecyclerView, htbannerRecyclerViewNew}) {
                            // Example: with 3 banners and item 2 the last visible, (2 + 1) % 3 = 0
                            // scrolls back to the first; with nothing visible the position is -1
                            // and the target is 0; an empty adapter gives max(1, 0) = 1, so the
                            // modulo never divides by zero.
                            int position = ((LinearLayoutManager) strip.getLayoutManager()).findLastVisibleItemPosition();
                            strip.smoothScrollToPosition((position + 1) % Math.max(1, strip.getAdapter().getItemCount()));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        htcountDownTimer.cancel();
                    }
                    loopThroughHTBanners(banners);
                }
            }
        }.start();
    }

    /**
     * Cancelling here keeps a pending onFinish from scrolling the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (htcountDownTimer != null) {
            htcountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Same setup as initHtBannerViewNew, applied to the upper strip that setUpHtBanner fills.
     */
    private void initHtBannerView() {
        htbannerRecyclerView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
        ftadapter = new FooterBannerSnapperAdapter(htbanners, new FooterBannerSnapperAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClicked(int position) {
                htcountDownTimer.cancel();
            }
        });
        htbannerRecyclerView.setAdapter(ftadapter);
        LinearLayoutManager layoutManager = new SpeedyLinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        htbannerRecyclerView.setLayoutManager(layoutManager);

        LinePagerIndicatorDecoration linePagerIndicatorDecoration = new LinePagerIndicatorDecoration();
        htbannerRecyclerView.addItemDecoration(linePagerIndicatorDecoration);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(htbannerRecyclerView);
    }

    /**
     * Binds each tile to the screen it opens; every handler starts a new activity and leaves this
     * one open.
     */
    public void onItemClick() {
        loanPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoanRequestActivity.this, LoanPaymentActivity.class));
            }
        });
        loanInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoanRequestActivity.this, LoanInformationActivity.class));
            }
        });
        loanSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoanRequestActivity.this, LoanScheduleActivity.class));
            }
        });
        loanPaymentStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the statement screen with the flag set to true and a title string for the
                // payment statement.
                startActivity(new Intent(LoanRequestActivity.this, LoanStatementActivity.class)
                        .putExtra(LOAN_PAYMENT_STATEMENT, true)
                        .putExtra("title", "Loan Payment Statement"));
            }
        });
        // A view keeps only its last click listener, so this one, which sends the flag as false,
        // is replaced by the listener set further down.
        loanStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoanRequestActivity.this, LoanStatementActivity.class)
                        .putExtra(LOAN_PAYMENT_STATEMENT, false));
            }
        });
        loanCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoanRequestActivity.this, LoanCalculatorActivity.class));
            }
        });
        // This later listener is the one in effect for loanStatement; it starts
        // LoanStatementActivity with no extras.
        loanStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoanRequestActivity.this, LoanStatementActivity.class));
            }
        });
        discountCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoanRequestActivity.this, DiscountCalculatorActivity.class));
            }
        });
    }

    /**
     * Fills the upper strip. A non-empty HTBANNER_LIST overrides the received banners, and each
     * URL becomes a FooterBannerDetail with only its image set, so 2 URLs and 5 received banners
     * yield a 2-item strip. The received list still decides whether anything is shown: when it is
     * empty the card is hidden even if HTBANNER_LIST has entries.
     */
    @Override
    public void setUpHtBanner(List<FooterBannerDetail> banners, String msg) {
        if (banners.size() > 0) {
            if (Constant.HTBANNER_LIST != null && !Constant.HTBANNER_LIST.isEmpty()) {
                List<FooterBannerDetail> footerBannerList = new ArrayList<>();
                for (String url : Constant.HTBANNER_LIST) {
                    FooterBannerDetail detail = new FooterBannerDetail();
                    detail.setImage(url);
                    footerBannerList.add(detail);
                }
                htbanners.clear();
                htbanners.addAll(footerBannerList);
                ftadapter.notifyDataSetChanged();
            } else {
                htbanners.clear();
                htbanners.addAll(banners);
                ftadapter.notifyDataSetChanged();
            }
            // Starts or restarts the shared scroll loop, which from now on watches this strip's
            // list.
            loopThroughHTBanners(htbanners);
        } else {
            card_htbannerRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setUpHtBanner for the lower strip, with HTBANNER_LIST_LOAN_REQ as the override list
     * and htbannersNew as the backing list.
     */
    @Override
    public void setUpHtFooterBanner(List<FooterBannerDetail> banners, String msg) {
        if (banners.size() > 0) {
            if (Constant.HTBANNER_LIST_LOAN_REQ != null && !Constant.HTBANNER_LIST_LOAN_REQ.isEmpty()) {
                List<FooterBannerDetail> footerBannerList = new ArrayList<>();
                for (String url : Constant.HTBANNER_LIST_LOAN_REQ) {
                    FooterBannerDetail detail = new FooterBannerDetail();
                    detail.setImage(url);
                    footerBannerList.add(detail);
                }
                htbannersNew.clear();
                htbannersNew.addAll(footerBannerList);
                ftadapterNew.notifyDataSetChanged();
            } else {
                htbannersNew.clear();
                htbannersNew.addAll(banners);
                ftadapterNew.notifyDataSetChanged();
            }
            loopThroughHTBanners(htbannersNew);
        } else {
            // Only this strip's card is hidden; the upper strip and any running loop are left as
            // they are.
            card_htbannerRecyclerViewNew.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the presenter; onCreate's getHtBanner calls need this to have run first.
     */
    @Override
    public void setPresenter(BankingContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * The view callbacks from here through showSuccessSms do nothing on this screen.
     */
    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setUpAccounts() {

    }

    @Override
    public void clearFields() {
    }

    @Override
    public void showProgress(String title, String msg) {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showSuccessSms(String msg) {
    }

    /**
     * Any reported error hides both banner cards; title and msg are not shown to the user.
     */
    @Override
    public void showErrorMsg(String title, String msg) {
        card_htbannerRecyclerViewNew.setVisibility(View.GONE);
        card_htbannerRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Only an expired token is handled: the expired flag is saved to preferences before the dialog
     * appears, and dismissing the dialog opens the lock screen with this class's simple name. A
     * failure that is not an expiry does nothing here.
     */
    @Override
    public void accessTokenFailed(boolean expired) {
        if (expired) {
            final TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(this);
            tmkSharedPreferences.setTokenExpired(true);
            Utility.showInfoDialog(LoanRequestActivity.this, getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Errors while dismissing or opening the lock screen are only printed, which
                    // leaves the user on this screen.
                    try {
                        dialogInterface.dismiss();
                        showLockScreen(LoanRequestActivity.this.getClass().getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
