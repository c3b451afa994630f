package com.nornerix.microbanking.bankingTab.loanPayment;

import com.nornerix.microbanking.base.BaseActivity;

/**
 * The Loan Payment screen, titled by its label.
 */
public class LoanPaymentActivity extends BaseActivity {
}
