// Stand-in for ActiveAndroid's Model: a row of the model's table, saved and deleted by its Id.
package com.activeandroid;

import android.content.ContentValues;
import com.activeandroid.annotation.Column;
import java.lang.reflect.Field;

public abstract class Model {
    Long mId;

    public Long getId() {
        return mId;
    }

    /**
     * Values that are not null, a Boolean or a number are stored by their toString() in this stub,
     * whereas ActiveAndroid converts them with its type serializers and stores a related Model by
     * its Id and an enum by its name.
     */
    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : ActiveAndroid.getColumnFields(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) values.putNull(name);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Integer) values.put(name, (Integer) value);
                else if (value instanceof Long) values.put(name, (Long) value);
                else if (value instanceof Double) values.put(name, (Double) value);
                else if (value instanceof Float) values.put(name, (Float) value);
                else values.put(name, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = ActiveAndroid.getTableName(getClass());
        if (mId == null) {
            mId = ActiveAndroid.getDatabase(getClass()).insert(table, null, values);
        } else {
            ActiveAndroid.getDatabase(getClass()).update(table, values, "Id = ?", new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        ActiveAndroid.getDatabase(getClass()).delete(ActiveAndroid.getTableName(getClass()), "Id = ?", new String[]{String.valueOf(mId)});
    }
}
