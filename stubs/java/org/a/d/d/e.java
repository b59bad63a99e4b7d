// Stand-in for xUtils 3's TableEntity: the table read off an entity class's annotations.
package org.a.d.d;

import org.a.d.a.a_2;
import org.a.d.a.b_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class e<T> {
    public final Class<T> type;
    public final String name;
    public final List<Field> columns = new ArrayList<>();
    public Field id;

    public e(Class<T> type) {
        this.type = type;
        name = type.getAnnotation(b_2.class).a();
        for (Field f : type.getDeclaredFields()) {
            a_2 column = f.getAnnotation(a_2.class);
            if (column != null) {
                f.setAccessible(true);
                columns.add(f);
                if (column.c()) {
                    id = f;
                }
            }
        }
    }
}
