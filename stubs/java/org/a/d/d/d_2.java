// Stand-in for xUtils 3's DbModel: one result row by column name.
package org.a.d.d;

import java.util.Map;

public class d_2 {
    private final Map<String, String> row;

    public d_2(Map<String, String> row) {
        this.row = row;
    }

    public String a(String column) {
        return row.get(column);
    }
}
