/*
 * Single shared ORMLite helper for the app database, which holds the UserInfo and ImgInfo tables.
 * getHelper creates it lazily and returns the same object afterwards. onCreate builds both tables
 * when the database file is first made. onUpgrade drops and rebuilds them, so all stored accounts
 * and images are lost whenever the version rises.
 */
package com.zalrezo.sszs.tools.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalrezo.sszs.bean.response.ImgInfo;
import com.zalrezo.sszs.bean.response.UserInfo;

import java.sql.SQLException;

/**
 * ormlite数据库
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "sszs.db";
    /**
     * Raising this number makes the next open call onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // The application context keeps this long-lived instance from holding on to an
            // activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserInfo.class);
            TableUtils.createTable(connectionSource, ImgInfo.class);
        } catch (SQLException e) {
            // SQLException is checked and the overridden signature cannot declare it, so it is
            // wrapped.
            throw new RuntimeException(e);
        }
    }

    /**
     * 升级时删表重建
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that does not exist does not stop the
            // rebuild.
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
            TableUtils.dropTable(connectionSource, ImgInfo.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
