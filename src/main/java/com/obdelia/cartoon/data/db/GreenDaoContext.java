/*
 * Wraps the application context so greenDAO stores its database in a fixed folder on external
 * storage. getDatabasePath builds and creates that file, and both openOrCreateDatabase overloads
 * open the file it returns.
 */
package com.obdelia.cartoon.data.db;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.utils.LogUtil;

import java.io.File;
import java.io.IOException;

public class GreenDaoContext extends ContextWrapper {

    public GreenDaoContext() {
        super(TCApplication.getInstance());
    }

    @Override
    public File getDatabasePath(String name) {
        // For the name "x.db", the result is the external storage root followed by
        // /com.obdelia.literature/db/x.db.
        String dbPath = Environment.getExternalStorageDirectory().getPath()+"/com.obdelia.literature/db/";
        LogUtil.i("GreenDaoContext===数据库地址："+dbPath);
        // 数据库文件是否创建成功
        boolean isFileCreateSuccess = false;
        // 判断目录是否存在，不存在则创建
        File dirFile = new File(dbPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // 得到数据库文件的全路径名
        String dbFileName = dirFile.getPath() + File.separator + name;
        File dbFile = new File(dbFileName);
        // createNewFile makes an empty file, which SQLite opens as a new database. If the call
        // throws or returns false, the default path from the wrapped context is used instead.
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();// 创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            isFileCreateSuccess = true;
        }

        // 返回数据库文件对象
        if (isFileCreateSuccess)
            return dbFile;
        else
            return super.getDatabasePath(name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode argument is not used here, and neither is errorHandler in the overload below.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
