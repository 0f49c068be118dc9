// Stand-in for ActiveAndroid's Update: starts an UPDATE of rows of one model.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Update {
    private final Class<? extends Model> type;

    public Update(Class<? extends Model> table) {
        this.type = table;
    }

    public Set set(String set) {
        return new Set(type, set);
    }
}
