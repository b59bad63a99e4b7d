// Stand-in for xUtils 3's WhereBuilder: "column op ?" terms joined by AND, values kept apart.
package org.a.d.c;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final StringBuilder sql = new StringBuilder();
    public final List<String> args = new ArrayList<>();

    public static d_2 a(String column, String op, Object value) {
        return new d_2().b(column, op, value);
    }

    public d_2 b(String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }
}
