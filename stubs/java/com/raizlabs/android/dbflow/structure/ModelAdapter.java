// Stand-in for the ModelAdapter classes DBFlow generates for each table: here one class reads a
// model's @Column/@PrimaryKey fields by reflection to create its table, write and read its rows.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModelAdapter<T> {
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();
    private final Class<T> modelClass;
    private final List<Field> columns = new ArrayList<>();
    private Field primaryKey;

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> of(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter == null) {
            adapter = new ModelAdapter<>(modelClass);
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }

    private ModelAdapter(Class<T> modelClass) {
        if (!modelClass.isAnnotationPresent(Table.class)) {
            throw new IllegalArgumentException(modelClass.getName() + " has no @Table");
        }
        this.modelClass = modelClass;
        for (Field field : modelClass.getDeclaredFields()) {
            boolean key = field.isAnnotationPresent(PrimaryKey.class);
            if (key || field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                columns.add(field);
                if (key) {
                    // Each @PrimaryKey field replaces the one before, so only the last declared
                    // one keys the table, while DBFlow makes several @PrimaryKey fields into one
                    // composite key.
                    primaryKey = field;
                }
            }
        }
        if (primaryKey == null) {
            throw new IllegalArgumentException(modelClass.getName() + " has no @PrimaryKey");
        }
    }

    public String getTableName() {
        return modelClass.getSimpleName();
    }

    public String getCreationQuery() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(getTableName()).append("`(");
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            sql.append(i == 0 ? "" : ", ").append('`').append(field.getName()).append("` ").append(sqlType(field.getType()));
            if (field == primaryKey) {
                sql.append(" PRIMARY KEY");
            }
        }
        return sql.append(')').toString();
    }

    /** "`key`=?", to be bound with {@link #getPrimaryKeyArgs}. */
    public String getPrimaryKeyClause() {
        return "`" + primaryKey.getName() + "`=?";
    }

    public String[] getPrimaryKeyArgs(T model) {
        return new String[]{String.valueOf(get(primaryKey, model))};
    }

    public ContentValues toContentValues(T model) {
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            String name = field.getName();
            Object value = get(field, model);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    /** A new model filled from the cursor's current row. */
    public T load(Cursor cursor) {
        try {
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + modelClass.getName(), e);
        }
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        // A column of any other type, such as boolean, makes the creation query throw here, while
        // DBFlow also stores boolean columns, as integers.
        throw new IllegalArgumentException("Unsupported column type " + type.getName());
    }
}
