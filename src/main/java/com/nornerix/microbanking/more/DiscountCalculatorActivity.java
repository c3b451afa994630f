package com.nornerix.microbanking.more;

import com.nornerix.microbanking.base.BaseActivity;

/**
 * The Discount Calculator screen, titled by its label.
 */
public class DiscountCalculatorActivity extends BaseActivity {
}
