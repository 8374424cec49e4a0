// Stand-in for DBFlow's BaseModel: a model that saves, updates and deletes its own row, keyed by
// its @PrimaryKey field.
package com.raizlabs.android.dbflow.structure;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /** Inserts the row, or replaces the one with the same primary key. */
    @SuppressWarnings("unchecked")
    public boolean save() {
        ModelAdapter<BaseModel> adapter = (ModelAdapter<BaseModel>) ModelAdapter.of(getClass());
        return db().insertWithOnConflict("`" + adapter.getTableName() + "`", null,
                adapter.toContentValues(this), SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** Writes every column to the row with this primary key; false when there is none. */
    @SuppressWarnings("unchecked")
    public boolean update() {
        ModelAdapter<BaseModel> adapter = (ModelAdapter<BaseModel>) ModelAdapter.of(getClass());
        return db().update("`" + adapter.getTableName() + "`", adapter.toContentValues(this),
                adapter.getPrimaryKeyClause(), adapter.getPrimaryKeyArgs(this)) > 0;
    }

    /** Deletes the row with this primary key; false when there is none. */
    @SuppressWarnings("unchecked")
    public boolean delete() {
        ModelAdapter<BaseModel> adapter = (ModelAdapter<BaseModel>) ModelAdapter.of(getClass());
        return db().delete("`" + adapter.getTableName() + "`", adapter.getPrimaryKeyClause(),
                adapter.getPrimaryKeyArgs(this)) > 0;
    }

    private SQLiteDatabase db() {
        return FlowManager.getDatabase(getClass());
    }
}
