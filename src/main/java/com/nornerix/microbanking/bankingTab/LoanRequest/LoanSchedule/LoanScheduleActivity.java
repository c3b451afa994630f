package com.nornerix.microbanking.bankingTab.LoanRequest.LoanSchedule;

import com.nornerix.microbanking.base.BaseActivity;

/**
 * The Loan Schedule screen, titled by its label.
 */
public class LoanScheduleActivity extends BaseActivity {
}
