package com.obdelia.cartoon.data.db;

import com.obdelia.cartoon.data.gen.DaoMaster;
import com.obdelia.cartoon.data.gen.DaoSession;

/**
 * Opens the local book-record database once (DBHelper over GreenDaoContext, which places the file)
 * and hands out its one DaoSession.
 */
public class DaoDbHelper {

    private static final String DB_NAME = "book_record.db";

    private static volatile DaoDbHelper instance;

    private final DaoSession session;

    private DaoDbHelper() {
        DBHelper helper = new DBHelper(new GreenDaoContext(), DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        session = daoMaster.newSession();
    }

    public static DaoDbHelper getInstance() {
        if (instance == null) {
            synchronized (DaoDbHelper.class) {
                if (instance == null) {
                    instance = new DaoDbHelper();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
