// Stand-in for ActiveAndroid's Delete: starts a DELETE of rows of one model.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
