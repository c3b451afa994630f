package com.nornerix.microbanking.model;

import org.parceler.Parcel;

/**
 * One line of a loan statement.
 */
@Parcel
public class LoanStatementDetail {
    String date;
    String description;
    double amount;
}
