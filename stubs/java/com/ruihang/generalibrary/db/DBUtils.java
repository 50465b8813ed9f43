/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * the app database, kept through xUtils3's DbManager (x.Ext.init(Application) must have run). */
package com.ruihang.generalibrary.db;

import android.util.Log;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {

    private static final String DB_NAME = "generalibrary.db";
    private static final int DB_VERSION = 1;

    private static DBUtils instance;

    private final DbManager db;

    private DBUtils() {
        db = x.getDb(new DbManager.DaoConfig().setDbName(DB_NAME).setDbVersion(DB_VERSION));
    }

    public static synchronized DBUtils getInstance() {
        if (instance == null) {
            instance = new DBUtils();
        }
        return instance;
    }

    public <T> List<T> findAll(Class<T> cls) throws DbException {
        return db.findAll(cls);
    }

    /** Deletes every row of the table for cls. */
    public void deleteAll(Class<?> cls) throws DbException {
        db.delete(cls);
    }

    /** Saves or replaces every item of a copy of the list on xUtils' background executor. */
    public void replaceListAxync(List<?> list) {
        if (list == null) {
            return;
        }
        final List<Object> copy = new ArrayList<Object>(list);
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    for (Object o : copy) {
                        db.replace(o);
                    }
                } catch (DbException e) {
                    Log.e("DBUtils", "replaceListAxync failed", e);
                }
            }
        });
    }
}
