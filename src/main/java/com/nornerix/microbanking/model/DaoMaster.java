/*
 * Describes the database schema at version 1 with a single registered DAO, AccountDetailDao. It
 * opens the database through DevOpenHelper and makes DaoSessions that share its DAO configs. A
 * DaoSession can only build DAOs registered in the constructor here.
 */
package com.nornerix.microbanking.model;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's database schema, in greenDAO's generated form.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Without this entry, DaoSession's lookup of the AccountDetailDao config would find
        // nothing.
        registerDaoClass(AccountDetailDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope lets one session return the same object for the same key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database and creates its tables at the first start.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file is new, so the table cannot already exist.
            AccountDetailDao.createTable(db, false);
        }
    }
}
