/*
 * Maps AccountDetail to the two-column ACCOUNT_DETAIL table through greenDAO. bindValues writes an
 * entity into a statement. readKey and readEntity rebuild one from a cursor, starting at a column
 * offset. updateKeyAfterInsert hands the new row id back to the entity. The column order here, _id
 * first and ACCOUNT_MODE second, must match on both the write and the read side.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_DETAIL", in greenDAO's generated form.
 */
public class AccountDetailDao extends AbstractDao<AccountDetail, Long> {

    public static final String TABLENAME = "ACCOUNT_DETAIL";

    /**
     * Properties of entity AccountDetail.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountMode = new Property(1, String.class, "accountMode", false, "ACCOUNT_MODE");
    }

    public AccountDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * DaoMaster.DevOpenHelper passes false, because it creates the table only in a new database.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes "_id" SQLite's row id, so a NULL key on insert gets the next
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ACCOUNT_MODE\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountDetail entity) {
        // Clearing first means a null field leaves its parameter NULL instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, which is NULL, and lets SQLite assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accountMode = entity.getAccountMode();
        if (accountMode != null) {
            stmt.bindString(2, accountMode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountDetail entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the entity's first column in the cursor. A NULL key gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AccountDetail readEntity(Cursor cursor, int offset) {
        // The column at offset + 1 is ACCOUNT_MODE.
        return new AccountDetail(readKey(cursor, offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, AccountDetail entity, int offset) {
        // Reads into a temporary entity, then copies both fields into the given one.
        AccountDetail read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setAccountMode(read.getAccountMode());
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountDetail entity, long rowId) {
        // After insert, the caller's entity holds its new key, for example 1 for the first row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountDetail entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AccountDetail entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
