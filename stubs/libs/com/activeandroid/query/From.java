// Stand-in for ActiveAndroid's From: the table, WHERE and ORDER BY of a Select or Delete; the clauses are used as
// given and the values are bound as parameters.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import java.util.ArrayList;
import java.util.List;

public class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private Object[] args = new Object[0];
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public <T extends Model> List<T> execute() {
        if (delete) {
            ActiveAndroid.getDatabase(type).execSQL("DELETE FROM " + ActiveAndroid.getTableName(type) + whereSql(), bindArgs());
            // A delete gives an empty list in this stub, whereas ActiveAndroid's execute gives
            // null for a delete.
            return new ArrayList<>();
        }
        return query("");
    }

    /**
     * This runs a SELECT even on a Delete's From, whereas ActiveAndroid runs the delete there and
     * gives null.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = query(" LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> query(String limit) {
        String sql = "SELECT * FROM " + ActiveAndroid.getTableName(type) + whereSql()
                + (orderBy != null ? " ORDER BY " + orderBy : "") + limit;
        Object[] bound = bindArgs();
        String[] selectionArgs = new String[bound.length];
        for (int i = 0; i < bound.length; i++) selectionArgs[i] = String.valueOf(bound[i]);
        return ActiveAndroid.load(type, ActiveAndroid.getDatabase(type).rawQuery(sql, selectionArgs));
    }

    private String whereSql() {
        return where != null ? " WHERE " + where : "";
    }

    private Object[] bindArgs() {
        Object[] bound = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            bound[i] = args[i] instanceof Boolean ? ((Boolean) args[i] ? 1 : 0) : args[i];
        }
        return bound;
    }
}
