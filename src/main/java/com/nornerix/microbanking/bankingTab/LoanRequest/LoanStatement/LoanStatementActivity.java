package com.nornerix.microbanking.bankingTab.LoanRequest.LoanStatement;

import android.os.Bundle;

import com.nornerix.microbanking.base.BaseActivity;

/**
 * The Loan Statement screen; a "title" extra, when given, replaces its label.
 */
public class LoanStatementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }
}
