/*
 * A greenDAO entity row with a key and an account mode text. AccountDetailDao reads and writes it.
 */
package com.nornerix.microbanking.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored bank account of the signed-in user.
 */
@Entity
public class AccountDetail {
    /**
     * Left null for a new row, so insert lets SQLite pick the key and then writes it back here.
     */
    @Id
    private Long id;
    /**
     * Free text such as "Loan" or "Savings", stored as given.
     */
    private String accountMode;

    public AccountDetail(Long id, String accountMode) {
        this.id = id;
        this.accountMode = accountMode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountMode() {
        return accountMode;
    }

    public void setAccountMode(String accountMode) {
        this.accountMode = accountMode;
    }
}
