// Stand-in for DBFlow's FlowManager: init from the Application, then one SQLite database whose
// tables are created from the model classes on first use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashSet;
import java.util.Set;

public final class FlowManager {
    private static final String DATABASE_NAME = "AppDatabase.db";
    private static Context context;
    /** The context the open helper was made for; a new Application gets a new helper. */
    private static Context helperContext;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    private FlowManager() {
    }

    /** Called from Application.onCreate. */
    public static synchronized void init(Context appContext) {
        Context app = appContext.getApplicationContext();
        context = app != null ? app : appContext;
    }

    /** The database of the Application last passed to init, holding the model's table. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> model) {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            helperContext = context;
            created.clear();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(model)) {
            db.execSQL(ModelAdapter.of(model).getCreationQuery());
        }
        return db;
    }
}
