/*
 * Opens the greenDAO database through DevOpenHelper with a null cursor factory, and overrides its
 * upgrade step without calling super.
 */
package com.obdelia.cartoon.data.db;

import android.content.Context;
import android.util.Log;

import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.data.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.DevOpenHelper {
    public DBHelper(Context context, String name) {
        super(context, name, null);
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // A higher version migrates the book read record table through MigrationHelper. An equal
        // or lower version drops that table and recreates the schema through onCreate.
        if(newVersion>oldVersion){
            MigrationHelper.getInstance().migrate(db,
                    BookReadRecordBeanDao.class);

        }else{
            BookReadRecordBeanDao.dropTable(db, true);
            onCreate(db);
        }
    }

}
