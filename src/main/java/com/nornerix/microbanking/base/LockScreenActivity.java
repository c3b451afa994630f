package com.nornerix.microbanking.base;

/**
 * Stand-in for the app's sign-in (lock) screen, which lies outside the Loan screen: a titled
 * screen that receives the name of the screen that opened it in the "from" extra.
 */
public class LockScreenActivity extends BaseActivity {
}
