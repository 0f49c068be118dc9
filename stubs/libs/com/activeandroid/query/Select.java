// Stand-in for ActiveAndroid's Select: starts a SELECT of whole rows of one model.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
