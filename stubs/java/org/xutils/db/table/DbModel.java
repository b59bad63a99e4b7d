// Stand-in for xUtils 3's DbModel: one result row by column name.
package org.xutils.db.table;

import java.util.Map;

public class DbModel {
    private final Map<String, String> row;

    public DbModel(Map<String, String> row) {
        this.row = row;
    }

    public String getString(String column) {
        return row.get(column);
    }
}
