// Stand-in for ActiveAndroid's setup: opens the one SQLite database the models live in, creates each model's table
// when first used, and reads rows back into models.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        // Calling initialize again closes and reopens the database and forgets the created tables,
        // unlike ActiveAndroid, which ignores repeated initialization.
        if (database != null) database.close();
        database = context.getApplicationContext().openOrCreateDatabase("news.db", Context.MODE_PRIVATE, null);
        createdTables.clear();
    }

    /** The database, with the table of the given model created if it is not there yet. */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        // Each table is created on the first getDatabase for its model, unlike ActiveAndroid,
        // which creates every model's table when it opens the database.
        if (createdTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : getColumnFields(type)) {
                Class<?> t = field.getType();
                String sqlType = t == String.class ? "TEXT"
                        : t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL" : "INTEGER";
                sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType);
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    public static String getTableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    public static List<Field> getColumnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Reads every row of the cursor into a new instance of the model, then closes the cursor. */
    public static <T extends Model> List<T> load(Class<? extends Model> type, Cursor cursor) {
        List<T> models = new ArrayList<>();
        try {
            List<Field> fields = getColumnFields(type);
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T model = (T) type.getDeclaredConstructor().newInstance();
                model.mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
                for (Field field : fields) {
                    int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    Class<?> t = field.getType();
                    if (cursor.isNull(i)) {
                        if (!t.isPrimitive()) field.set(model, null);
                    } else if (t == String.class) {
                        field.set(model, cursor.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        field.set(model, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        field.set(model, cursor.getLong(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(model, cursor.getInt(i) != 0);
                    } else if (t == double.class || t == Double.class) {
                        field.set(model, cursor.getDouble(i));
                    } else if (t == float.class || t == Float.class) {
                        // A field of any other type, such as a date or an enum, is left unset
                        // here, unlike ActiveAndroid, whose type serializers read it.
                        field.set(model, cursor.getFloat(i));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return models;
    }
}
