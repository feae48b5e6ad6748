/* Stand-in for ActiveAndroid's Select (see ActiveAndroid). */
package com.activeandroid.query;

public final class Select {

    public From from(Class<?> table) {
        return new From(table, false);
    }
}
