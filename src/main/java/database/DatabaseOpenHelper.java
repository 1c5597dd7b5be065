/*
 * An SQLite helper for one table whose rows are the entity class's @ViewName fields (column name
 * from the annotation, else the field name, superclasses included); @Transient fields make the
 * row's key, and a Long _id field is the row id. Values go into SQL as bound arguments only.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final Context context;
    public final String name;
    public final Class<?> entityClass;
    /** Column name to field, in declaration order. */
    public final LinkedHashMap<String, Field> fields = new LinkedHashMap<>();

    public DatabaseOpenHelper(Context context, String name, int version, Class<?> entityClass) {
        super(context, name, null, version);
        this.context = context;
        this.name = name;
        this.entityClass = entityClass;
        addFields(entityClass);
    }

    // Superclass columns first, then the class's own.
    private void addFields(Class<?> type) {
        if (type == null || type == Object.class) return;
        addFields(type.getSuperclass());
        for (Field f : type.getDeclaredFields()) {
            ViewName column = f.getAnnotation(ViewName.class);
            if (column == null || sqlType(f.getType()) == null) continue;
            f.setAccessible(true);
            fields.put(column.name().isEmpty() ? f.getName() : column.name(), f);
        }
    }

    public String getTableName() {
        TableName table = entityClass.getAnnotation(TableName.class);
        return table != null && !table.name().isEmpty() ? table.name() : entityClass.getSimpleName();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == Double.class || t == double.class || t == Float.class || t == float.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (t == Long.class || t == long.class || t == Integer.class || t == int.class || t == Boolean.class
                || t == boolean.class || t == Date.class) return "INTEGER";
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        StringBuilder keys = new StringBuilder();
        boolean first = true;
        for (String column : fields.keySet()) {
            Field f = fields.get(column);
            if (!first) sql.append(", ");
            first = false;
            sql.append(column).append(' ').append(sqlType(f.getType()));
            if (column.equals("_id")) sql.append(" PRIMARY KEY AUTOINCREMENT");
            if (f.isAnnotationPresent(Transient.class)) keys.append(keys.length() == 0 ? "" : ", ").append(column);
        }
        if (keys.length() > 0) sql.append(", UNIQUE (").append(keys).append(") ON CONFLICT REPLACE");
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
        onCreate(db);
    }

    // A field of a subclass that entity is not an instance of reads as null.
    private static Object get(Field f, Object entity) {
        if (!f.getDeclaringClass().isInstance(entity)) return null;
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entity's non-null columns. */
    public ContentValues toContentValues(Object entity) {
        ContentValues values = new ContentValues();
        for (String column : fields.keySet()) {
            Object v = get(fields.get(column), entity);
            if (v == null) continue;
            if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
            else if (v instanceof Date) values.put(column, ((Date) v).getTime());
            else if (v instanceof byte[]) values.put(column, (byte[]) v);
            else if (v instanceof Double || v instanceof Float) values.put(column, ((Number) v).doubleValue());
            else if (v instanceof Number) values.put(column, ((Number) v).longValue());
            else values.put(column, v.toString());
        }
        return values;
    }

    /** Fills the entity's fields from the cursor's current row. */
    public void readEntity(Object entity, Cursor cursor) {
        for (String column : fields.keySet()) {
            int i = cursor.getColumnIndex(column);
            if (i < 0) continue;
            Field f = fields.get(column);
            Class<?> t = f.getType();
            Object v;
            if (cursor.isNull(i)) {
                if (t.isPrimitive()) continue;
                v = null;
            } else if (t == String.class) v = cursor.getString(i);
            else if (t == Long.class || t == long.class) v = cursor.getLong(i);
            else if (t == Integer.class || t == int.class) v = cursor.getInt(i);
            else if (t == Boolean.class || t == boolean.class) v = cursor.getInt(i) != 0;
            else if (t == Date.class) v = new Date(cursor.getLong(i));
            else if (t == Double.class || t == double.class) v = cursor.getDouble(i);
            else if (t == Float.class || t == float.class) v = cursor.getFloat(i);
            else v = cursor.getBlob(i);
            try {
                f.set(entity, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Writes "a=? AND b=?" for the entity's non-null key (@Transient) columns into where, or for all
     * its non-null columns when it has no key value, and returns the bound values.
     */
    public String[] buildWhereClause(Object entity, StringBuffer where) {
        List<String> args = new ArrayList<>();
        for (boolean keysOnly : new boolean[]{true, false}) {
            for (String column : fields.keySet()) {
                Field f = fields.get(column);
                if (keysOnly && !f.isAnnotationPresent(Transient.class)) continue;
                Object v = get(f, entity);
                if (v == null) continue;
                if (!args.isEmpty()) where.append(" AND ");
                where.append(column).append("=?");
                args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0")
                        : v instanceof Date ? String.valueOf(((Date) v).getTime()) : v.toString());
            }
            if (!args.isEmpty()) break;
        }
        return args.toArray(new String[0]);
    }

    public synchronized long insert(Object entity) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            return db.insert(getTableName(), null, toContentValues(entity));
        } finally {
            db.close();
        }
    }

    public synchronized long insertOrReplace(Object entity) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            return db.insertWithOnConflict(getTableName(), null, toContentValues(entity), SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
    }

    /** Replaces every entity's row in one transaction; returns how many were written. */
    public synchronized long insertAll(List<?> entities) {
        SQLiteDatabase db = getWritableDatabase();
        long count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (db.insertWithOnConflict(getTableName(), null, toContentValues(entity),
                        SQLiteDatabase.CONFLICT_REPLACE) != -1) count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        return count;
    }

    /** Updates the row with the entity's key, or inserts it when there is none. */
    public synchronized boolean save(Object entity) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = toContentValues(entity);
            StringBuffer where = new StringBuffer();
            String[] args = buildWhereClause(entity, where);
            if (args.length > 0 && db.update(getTableName(), values, where.toString(), args) > 0) return true;
            return db.insertOrThrow(getTableName(), null, values) != -1;
        } finally {
            db.close();
        }
    }

    /** Deletes the rows matching the entity's key (or its set columns); true when any went. */
    public synchronized boolean delete(Object entity) {
        StringBuffer where = new StringBuffer();
        String[] args = buildWhereClause(entity, where);
        if (args.length == 0) return false;
        SQLiteDatabase db = getWritableDatabase();
        try {
            return db.delete(getTableName(), where.toString(), args) > 0;
        } finally {
            db.close();
        }
    }

    public synchronized void clear() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.delete(getTableName(), null, null);
        } finally {
            db.close();
        }
    }

    /** Adds the matching rows, as new entities, to list. */
    public void queryInto(List list, String selection, String[] selectionArgs) {
        queryInto(list, selection, selectionArgs, null, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized void queryInto(List list, String selection, String[] selectionArgs, String orderBy, String limit) {
        SQLiteDatabase db = getReadableDatabase();
        CursorIterator rows = new CursorIterator(this, new CursorWrapper(db,
                db.query(getTableName(), null, selection, selectionArgs, null, null, orderBy, limit)));
        if (!rows.hasNext()) rows.cursor.close();
        while (rows.hasNext()) {
            Object entity = rows.next();
            if (entity != null) list.add(entity);
        }
    }
    /** The first key (@Transient) column, the one a row is looked up by; "_id" when there is none. */
    public String getPrimaryColumnName() {
        for (Map.Entry<String, Field> e : fields.entrySet()) if (e.getValue().isAnnotationPresent(Transient.class)) return e.getKey();
        return "_id";
    }

    /** The rows whose column holds one of values, as new entities. */
    @SuppressWarnings("unchecked")
    public <T> List<T> queryWhereIn(String column, List<String> values) {
        List<T> list = new ArrayList<>();
        if (values.isEmpty()) return list;
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.size(); i++) marks.append(i == 0 ? "?" : ",?");
        queryInto(list, column + " IN (" + marks + ")", values.toArray(new String[0]));
        return list;
    }

    /** Every row in insertion order; closing the cursor closes the database. */
    public synchronized CursorWrapper queryChapters() {
        SQLiteDatabase db = getReadableDatabase();
        return new CursorWrapper(db, db.query(getTableName(), null, null, null, null, null, "rowid ASC"));
    }

    public void clearChapters() {
        clear();
    }

    public long insertChapters(List<?> chapters) {
        return insertAll(chapters);
    }

    public boolean saveContent(Object content) {
        return save(content);
    }

    /** Fills content from the row with its key; false when there is none. */
    public synchronized boolean loadContent(Object content) {
        StringBuffer where = new StringBuffer();
        String[] args = buildWhereClause(content, where);
        if (args.length == 0) return false;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(getTableName(), null, where.toString(), args, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) return false;
            readEntity(content, cursor);
            return true;
        } finally {
            cursor.close();
            db.close();
        }
    }
}
