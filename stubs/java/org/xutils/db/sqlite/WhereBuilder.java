// Stand-in for xUtils 3's WhereBuilder: "column op ?" terms joined by AND, values kept apart.
package org.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    public final StringBuilder sql = new StringBuilder();
    public final List<String> args = new ArrayList<>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        // Values wait in args behind a ? placeholder here, while xUtils writes each value into the
        // SQL text itself.
        sql.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }
}
