/* Stand-in for ActiveAndroid's Delete (see ActiveAndroid). */
package com.activeandroid.query;

public final class Delete {

    public From from(Class<?> table) {
        return new From(table, true);
    }
}
