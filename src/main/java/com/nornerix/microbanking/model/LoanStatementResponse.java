package com.nornerix.microbanking.model;

import java.util.List;

/**
 * The bank's answer to a loan statement request. Its Parcel wrapper reads and writes these fields
 * by name.
 */
public class LoanStatementResponse {
    String code;
    List<LoanStatementDetail> details;
    String detail;
    String message;
    String status;
}
