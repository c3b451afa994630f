package com.nornerix.microbanking.bankingTab.LoanRequest.LoanCalculator;

import com.nornerix.microbanking.base.BaseActivity;

/**
 * The Loan Calculator screen, titled by its label.
 */
public class LoanCalculatorActivity extends BaseActivity {
}
