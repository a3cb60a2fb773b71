// Small working replacement for ActiveAndroid's query clause (com.activeandroid.query.From).
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.ActiveAndroid;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions given to where are joined with AND; their "?" marks take the arguments as bound
 * values.
 */
public final class From<T extends Model> {
    private final Class<T> type;
    private final StringBuilder where = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();

    From(Class<T> type) {
        this.type = type;
    }

    public From<T> where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object arg : args) {
            arguments.add(String.valueOf(arg));
        }
        return this;
    }

    public List<T> execute() {
        return ActiveAndroid.query(type, where.length() > 0 ? where.toString() : null,
                arguments.toArray(new String[0]));
    }
}
