// Stand-in for ActiveAndroid's Set: the SET and WHERE clauses of an Update, used as given.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public class Set {
    private final Class<? extends Model> type;
    private final String set;
    private String where;

    Set(Class<? extends Model> type, String set) {
        this.type = type;
        this.set = set;
    }

    public Set where(String where) {
        this.where = where;
        return this;
    }

    /** Generic only so that callers may name the model type, as they do. */
    public <T extends Model> void execute() {
        ActiveAndroid.getDatabase(type).execSQL("UPDATE " + ActiveAndroid.getTableName(type) + " SET " + set
                + (where != null ? " WHERE " + where : ""));
    }
}
