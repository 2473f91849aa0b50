/*
 * Works from the DAO class alone: DaoConfig supplies the table name and properties, and the
 * generated static createTable is reached by reflection. All steps run in one transaction, so a
 * failure partway leaves the old table as it was. Columns present in both the old and new table
 * keep their values, and new primitive columns are filled with 0.
 */
package com.obdelia.cartoon.data.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades a greenDAO table without losing its rows: the old table is renamed, the DAO's table is
 * created anew, the columns both have are copied over, and the old table is dropped.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Created lazily without locking. The class holds no other state, so two instances from a race
     * would behave the same.
     */
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void migrate(Database db, Class<?> daoClass) {
        // The cast is unchecked, so daoClass must be a generated greenDAO DAO; DaoConfig reads the
        // table name and properties from it.
        DaoConfig daoConfig = new DaoConfig(db, (Class<? extends AbstractDao<?, ?>>) daoClass);
        String tableName = daoConfig.tablename;
        String tempTableName = tableName + TEMP_SUFFIX;
        // When the table is absent, as for a DAO new in this upgrade, migrate only creates it and
        // copies nothing.
        boolean hadTable = tableExists(db, tableName);
        db.beginTransaction();
        try {
            // Clears a leftover temp table so the rename below cannot collide with it.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
            if (hadTable) {
                db.execSQL("ALTER TABLE \"" + tableName + "\" RENAME TO \"" + tempTableName + "\"");
            }
            // The false argument is greenDAO's ifNotExists flag, giving a plain CREATE TABLE. This
            // only succeeds because the old table was renamed away first.
            invokeStatic(daoClass, "createTable", db, false);
            if (hadTable) {
                List<String> oldColumns = getColumns(db, tempTableName);
                List<String> insertColumns = new ArrayList<>();
                List<String> selectColumns = new ArrayList<>();
                for (Property property : daoConfig.properties) {
                    String column = "\"" + property.columnName + "\"";
                    // Example: the old table has _id and TITLE, and the DAO adds a primitive int
                    // COUNT. The insert then lists _id,TITLE,COUNT and selects _id,TITLE,0.
                    if (oldColumns.contains(property.columnName)) {
                        insertColumns.add(column);
                        selectColumns.add(column);
                    } else if (property.type.isPrimitive()) {
                        // a new NOT NULL column starts at 0
                        insertColumns.add(column);
                        selectColumns.add("0");
                    }
                }
                // New non-primitive columns are left out and take their SQL default. Old columns
                // the DAO no longer has are lost with the temp table. With no columns in common,
                // no rows are copied.
                if (!insertColumns.isEmpty()) {
                    db.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", insertColumns)
                            + ") SELECT " + TextUtils.join(",", selectColumns) + " FROM \"" + tempTableName + "\"");
                }
                // Any failing statement throws before setTransactionSuccessful, so endTransaction
                // rolls back the rename as well.
                db.execSQL("DROP TABLE \"" + tempTableName + "\"");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            // COUNT(*) returns one row; moveToFirst guards against a cursor without it.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        // LIMIT 0 fetches no rows, but the cursor still reports the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            for (String name : cursor.getColumnNames()) {
                columns.add(name);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /**
     * Wraps any reflection failure, including an exception thrown inside the invoked method, in a
     * RuntimeException. Inside migrate, that aborts the transaction.
     */
    private static void invokeStatic(Class<?> daoClass, String methodName, Database db, boolean flag) {
        try {
            // Finds only methods declared on daoClass itself whose parameters are exactly
            // (Database, boolean).
            Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (Exception e) {
            throw new RuntimeException("greenDAO " + daoClass.getSimpleName() + "." + methodName + " failed", e);
        }
    }
}
