/*
 * Builds one AccountDetailDao per session from the master's config map and registers it, so
 * generic session calls on AccountDetail reach it. Each session clones the config, so it gets an
 * identity scope of its own.
 */
package com.nornerix.microbanking.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the app's database: holds one DAO an entity, in greenDAO's generated form.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Built once in the constructor. getAccountDetailDao always returns this same object.
     */
    private final AccountDetailDao accountDetailDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps this session's identity scope apart from those of other sessions that
        // use the same map.
        DaoConfig accountDetailDaoConfig = daoConfigMap.get(AccountDetailDao.class).clone();
        accountDetailDaoConfig.initIdentityScope(type);
        accountDetailDao = new AccountDetailDao(accountDetailDaoConfig, this);
        // Maps the entity class to its DAO for the session's generic insert, load and delete
        // calls.
        registerDao(AccountDetail.class, accountDetailDao);
    }

    public AccountDetailDao getAccountDetailDao() {
        return accountDetailDao;
    }
}
