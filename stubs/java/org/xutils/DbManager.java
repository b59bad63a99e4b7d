// Stand-in for xUtils 3's DbManager: SQLite tables from the entities' annotations.
package org.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.annotation.Column;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * xUtils declares DbManager as an interface and hands out instances through x.getDb; here it is a
 * class with a package-private constructor.
 */
public class DbManager {
    public interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    public interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    public static class DaoConfig {
        String name = "xUtils.db";
        int version = 1;
        TableCreateListener createListener;
        DbUpgradeListener upgradeListener;
        boolean transaction = true;

        public DaoConfig setDbName(String name) {
            this.name = name;
            return this;
        }

        public DaoConfig setDbVersion(int version) {
            this.version = version;
            return this;
        }

        public DaoConfig setTableCreateListener(TableCreateListener listener) {
            createListener = listener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener listener) {
            upgradeListener = listener;
            return this;
        }

        public DaoConfig setAllowTransaction(boolean allow) {
            transaction = allow;
            return this;
        }
    }

    private final DaoConfig config;
    private final SQLiteDatabase db;
    private final Map<Class<?>, TableEntity<?>> tables = new HashMap<>();
    private final Set<String> existing = new HashSet<>();

    DbManager(Context context, DaoConfig config) {
        this.config = config;
        db = context.openOrCreateDatabase(config.name, Context.MODE_PRIVATE, null);
        int old = db.getVersion();
        if (old != config.version) {
            // With no upgrade listener the old tables are kept as they are; xUtils drops the whole
            // database in that case.
            if (old != 0 && config.upgradeListener != null) {
                config.upgradeListener.onUpgrade(this, old, config.version);
            }
            db.setVersion(config.version);
        }
    }

    // like replace, a row that clashes on a unique column is replaced
    public void save(Object entity) throws DbException {
        // In xUtils save is a plain insert, so such a clash raises an error there instead.
        replace(entity);
    }

    public void replace(Object entity) throws DbException {
        each(entity, true);
    }

    public void delete(Object entity) throws DbException {
        each(entity, false);
    }

    public int delete(Class<?> type, WhereBuilder where) throws DbException {
        try {
            TableEntity<?> t = table(type);
            if (!exists(t)) {
                return 0;
            }
            return where == null ? db.delete(t.name, null, null)
                    : db.delete(t.name, where.sql.toString(), where.args.toArray(new String[0]));
        } catch (RuntimeException ex) {
            throw new DbException(ex);
        }
    }

    public <T> Selector<T> selector(Class<T> type) throws DbException {
        try {
            return new Selector<T>(table(type));
        } catch (RuntimeException ex) {
            throw new DbException(ex);
        }
    }

    /**
     * Only where, and, groupBy and findFirst exist here; the xUtils Selector also has orderBy,
     * limit, offset and findAll.
     */
    public class Selector<T> {
        private final TableEntity<T> t;
        private WhereBuilder where;
        private String group;
        private String order;
        private boolean desc;
        private int limit;

        Selector(TableEntity<T> t) {
            this.t = t;
        }

        public Selector<T> where(String column, String op, Object value) {
            where = WhereBuilder.b(column, op, value);
            return this;
        }

        public Selector<T> and(String column, String op, Object value) {
            if (where == null) {
                return where(column, op, value);
            }
            where.and(column, op, value);
            return this;
        }

        public DbModelSelector groupBy(String column) {
            group = column;
            return new DbModelSelector(this);
        }

        public T findFirst() throws DbException {
            limit = 1;
            try {
                Cursor c = query();
                if (c == null) {
                    return null;
                }
                try {
                    return c.moveToFirst() ? read(t, c) : null;
                } finally {
                    c.close();
                }
            } catch (Exception ex) {
                throw new DbException(ex);
            }
        }

        private Cursor query() {
            if (!exists(t)) {
                return null;
            }
            StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(t.name).append('"');
            if (where != null) {
                sql.append(" WHERE ").append(where.sql);
            }
            if (group != null) {
                sql.append(" GROUP BY \"").append(group).append('"');
            }
            if (order != null) {
                // in a group the newest (or oldest) row decides its place
                String column = '"' + order + '"';
                // xUtils writes the plain column here even with a group; the MAX or MIN wrapping
                // is only done in this class.
                sql.append(" ORDER BY ").append(group == null ? column : (desc ? "MAX(" : "MIN(") + column + ")");
                sql.append(desc ? " DESC" : "");
            }
            if (limit > 0) {
                sql.append(" LIMIT ").append(limit);
            }
            return db.rawQuery(sql.toString(), where == null ? null : where.args.toArray(new String[0]));
        }
    }

    // what groupBy gives: the rest of the query goes to its Selector, the rows come back as DbModels
    public class DbModelSelector {
        private final Selector<?> selector;

        DbModelSelector(Selector<?> selector) {
            this.selector = selector;
        }

        public DbModelSelector where(String column, String op, Object value) {
            selector.where(column, op, value);
            return this;
        }

        public DbModelSelector orderBy(String column, boolean desc) {
            selector.order = column;
            selector.desc = desc;
            return this;
        }

        public DbModelSelector limit(int limit) {
            selector.limit = limit;
            return this;
        }

        public List<DbModel> findAll() throws DbException {
            try {
                Cursor c = selector.query();
                if (c == null) {
                    return null;
                }
                try {
                    List<DbModel> list = new ArrayList<>();
                    while (c.moveToNext()) {
                        Map<String, String> row = new HashMap<>();
                        for (int i = 0; i < c.getColumnCount(); i++) {
                            row.put(c.getColumnName(i), c.getString(i));
                        }
                        list.add(new DbModel(row));
                    }
                    return list;
                } finally {
                    c.close();
                }
            } catch (RuntimeException ex) {
                throw new DbException(ex);
            }
        }
    }

    private void each(Object entity, boolean write) throws DbException {
        if (entity == null) {
            return;
        }
        List<?> list = entity instanceof List ? (List<?>) entity : Collections.singletonList(entity);
        if (config.transaction) {
            db.beginTransaction();
        }
        try {
            for (Object o : list) {
                if (write) {
                    insert(o);
                } else {
                    remove(o);
                }
            }
            if (config.transaction) {
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            throw new DbException(ex);
        } finally {
            if (config.transaction) {
                db.endTransaction();
            }
        }
    }

    // a numeric id is always left to SQLite and the new one set back on the entity
    private void insert(Object o) throws Exception {
        TableEntity<?> t = table(o.getClass());
        create(t);
        ContentValues values = new ContentValues();
        for (Field f : t.columns) {
            if (f == t.id && isAuto(f.getType())) {
                continue;
            }
            String name = column(f);
            Object v = f.get(o);
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double) {
                values.put(name, (Double) v);
            } else if (v instanceof Number) {
                values.put(name, ((Number) v).longValue());
            } else {
                values.put(name, v.toString());
            }
        }
        long rowId = db.insertWithOnConflict(t.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (t.id != null && isAuto(t.id.getType())) {
            Class<?> k = t.id.getType();
            t.id.set(o, k == int.class || k == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
    }

    private void remove(Object o) throws Exception {
        TableEntity<?> t = table(o.getClass());
        if (t.id != null && exists(t)) {
            db.delete(t.name, '"' + column(t.id) + "\" = ?", new String[]{String.valueOf(t.id.get(o))});
        }
    }

    private synchronized void create(TableEntity<?> t) {
        if (exists(t)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(t.name).append("\" (");
        for (Field f : t.columns) {
            sql.append('"').append(column(f)).append("\" ").append(sqlType(f.getType()));
            if (f == t.id) {
                sql.append(isAuto(f.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            String property = f.getAnnotation(Column.class).property();
            if (!property.isEmpty()) {
                sql.append(' ').append(property);
            }
            sql.append(", ");
        }
        sql.setLength(sql.length() - 2);
        db.execSQL(sql.append(')').toString());
        existing.add(t.name);
        if (config.createListener != null) {
            config.createListener.onTableCreated(this, t);
        }
    }

    private synchronized boolean exists(TableEntity<?> t) {
        if (!existing.contains(t.name)) {
            Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{t.name});
            try {
                if (c.moveToFirst()) {
                    existing.add(t.name);
                }
            } finally {
                c.close();
            }
        }
        return existing.contains(t.name);
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> TableEntity<T> table(Class<T> type) {
        TableEntity<T> t = (TableEntity<T>) tables.get(type);
        if (t == null) {
            t = new TableEntity<T>(type);
            tables.put(type, t);
        }
        return t;
    }

    private static <T> T read(TableEntity<T> t, Cursor c) throws Exception {
        T o = t.type.getDeclaredConstructor().newInstance();
        for (Field f : t.columns) {
            int i = c.getColumnIndex(column(f));
            if (i < 0 || c.isNull(i)) {
                continue;
            }
            Class<?> k = f.getType();
            if (k == int.class || k == Integer.class) {
                f.set(o, c.getInt(i));
            } else if (k == long.class || k == Long.class) {
                f.set(o, c.getLong(i));
            } else if (k == boolean.class || k == Boolean.class) {
                f.set(o, c.getInt(i) != 0);
            } else if (k == double.class || k == Double.class) {
                f.set(o, c.getDouble(i));
            } else {
                // xUtils converts more field types, such as float and Date; here every type not
                // handled above is read as a string.
                f.set(o, c.getString(i));
            }
        }
        return o;
    }

    private static String column(Field f) {
        return f.getAnnotation(Column.class).name();
    }

    private static boolean isAuto(Class<?> k) {
        return k == int.class || k == long.class || k == Integer.class || k == Long.class;
    }

    /**
     * Only int, long, boolean and double map to number types here; xUtils also gives float a REAL
     * column and stores Date as INTEGER.
     */
    private static String sqlType(Class<?> k) {
        if (isAuto(k) || k == boolean.class || k == Boolean.class) {
            return "INTEGER";
        }
        return k == double.class || k == Double.class ? "REAL" : "TEXT";
    }
}
