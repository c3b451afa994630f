package com.nornerix.microbanking.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Build-wide settings of the app.
 */
public class Constant {
    /** Shows the Loan Payment row on the Loan screen. */
    public static final boolean HAS_LOAN_PAYMENT = true;

    /** Address of the bank's API server; it points at this machine. */
    public static String BASE_URL = "http://localhost:8080/";

    /** When not empty, these image URLs replace the Loan screen's header (and footer) banners. */
    public static List<String> HTBANNER_LIST = new ArrayList<>();
    public static List<String> HTBANNER_LIST_LOAN_REQ = new ArrayList<>();

    public enum BannerType {
        LoanBannerHeader, LoanBannerFooter
    }

    public enum BannerMode {
        WithType
    }
}
