// Stand-in for xUtils 3's TableEntity: the table read off an entity class's annotations.
package org.xutils.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TableEntity<T> {
    public final Class<T> type;
    public final String name;
    public final List<Field> columns = new ArrayList<>();
    public Field id;

    public TableEntity(Class<T> type) {
        this.type = type;
        name = type.getAnnotation(Table.class).name();
        // Only fields declared on the class itself count here, while xUtils also gathers columns
        // from superclasses.
        for (Field f : type.getDeclaredFields()) {
            Column column = f.getAnnotation(Column.class);
            if (column != null) {
                f.setAccessible(true);
                columns.add(f);
                if (column.isId()) {
                    id = f;
                }
            }
        }
    }
}
