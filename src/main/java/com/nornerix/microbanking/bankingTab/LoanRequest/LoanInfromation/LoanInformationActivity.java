package com.nornerix.microbanking.bankingTab.LoanRequest.LoanInfromation;

import com.nornerix.microbanking.base.BaseActivity;

/**
 * The Loan Information screen, titled by its label.
 */
public class LoanInformationActivity extends BaseActivity {
}
