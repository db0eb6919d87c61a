/*
 * Stand-in for LiteOrm of the LiteOrm library (com.litesuits.orm), which no registry serves. Own
 * code, written from the app's calls (JDBUtils, SaveOperationLogUtils, App.getSql()): a small ORM
 * over android.database.sqlite. Each entity class gets a table (made on first use) named by its
 * @Table, with one column per field (declared fields of the class and its superclasses, static and
 * transient ones skipped; String, numbers, boolean and byte[]), named by @Column, UNIQUE with
 * @Unique, and the @PrimaryKey field as key (AUTO_INCREMENT: numbered by the database on insert
 * and written back into the object). Values always go through ContentValues or selection args.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteOrm {

    private final SQLiteOpenHelper mHelper;
    private final Map<Class<?>, Entity> mEntities = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made on first use of each entity class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * Same as newSingleInstance: cascading only concerns relations between entities, and the
     * app's entities have none.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * Inserts the object, or replaces the row with the same key or the same unique value.
     * Returns the row id, or -1 on failure.
     */
    public long save(Object entity) {
        return insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Inserts the object; a broken constraint is handled as the algorithm says. Returns the row id, or -1. */
    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return insert(entity, conflictAlgorithm.getSqliteValue());
    }

    public <T> ArrayList<T> query(QueryBuilder<T> queryBuilder) {
        Entity table = entity(queryBuilder.getQueryClass());
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(quote(table.name), null,
                queryBuilder.getSelection(), queryBuilder.getSelectionArgs(), null, null, null);
        try {
            while (cursor.moveToNext()) {
                T row = newInstance(queryBuilder.getQueryClass());
                for (int i = 0; i < table.columns.size(); i++) {
                    int index = cursor.getColumnIndex(table.columns.get(i));
                    if (index >= 0 && !cursor.isNull(index)) {
                        readField(table.fields.get(i), row, cursor, index);
                    }
                }
                result.add(row);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Deletes every row of the class's table; returns how many. */
    public <T> int deleteAll(Class<T> clazz) {
        Entity table = entity(clazz);
        return mHelper.getWritableDatabase().delete(quote(table.name), null, null);
    }

    // ---- internals ----

    private long insert(Object object, int conflictAlgorithm) {
        Entity table = entity(object.getClass());
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < table.fields.size(); i++) {
                Field field = table.fields.get(i);
                Object value = field.get(object);
                if (field == table.key && table.autoIncrement && isUnset(value)) {
                    // Left out, so the database numbers the row.
                    continue;
                }
                putValue(values, table.columns.get(i), value);
            }
            long rowId = mHelper.getWritableDatabase().insertWithOnConflict(quote(table.name), null, values, conflictAlgorithm);
            if (rowId != -1 && table.key != null && table.autoIncrement) {
                setNumber(table.key, object, rowId);
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Entity entity(Class<?> clazz) {
        Entity entity = mEntities.get(clazz);
        if (entity == null) {
            entity = new Entity(clazz);
            // Tables are only created if missing, so a table made earlier keeps its old columns
            // and a field added to the entity later gets no column here, and saving such an object
            // fails; LiteOrm instead adds the missing columns to an existing table.
            mHelper.getWritableDatabase().execSQL(entity.createSql());
            mEntities.put(clazz, entity);
        }
        return entity;
    }

    /** Entities need not have a no-argument constructor (JDBBean has none): the shortest one gets default values. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> clazz) {
        Constructor<?> shortest = null;
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            if (shortest == null || constructor.getParameterTypes().length < shortest.getParameterTypes().length) {
                shortest = constructor;
            }
        }
        if (shortest == null) {
            throw new IllegalStateException("No constructor: " + clazz);
        }
        Class<?>[] types = shortest.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        try {
            shortest.setAccessible(true);
            return (T) shortest.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz, e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }

    private static boolean isUnset(Object value) {
        return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
    }

    private static void setNumber(Field field, Object object, long number) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(object, (int) number);
        } else if (type == long.class || type == Long.class) {
            field.set(object, number);
        } else if (type == String.class) {
            field.set(object, String.valueOf(number));
        }
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        }
    }

    private static void readField(Field field, Object object, Cursor cursor, int index) {
        Class<?> type = field.getType();
        try {
            if (type == String.class) field.set(object, cursor.getString(index));
            else if (type == int.class || type == Integer.class) field.set(object, cursor.getInt(index));
            else if (type == long.class || type == Long.class) field.set(object, cursor.getLong(index));
            else if (type == short.class || type == Short.class) field.set(object, cursor.getShort(index));
            else if (type == byte.class || type == Byte.class) field.set(object, (byte) cursor.getInt(index));
            else if (type == float.class || type == Float.class) field.set(object, cursor.getFloat(index));
            else if (type == double.class || type == Double.class) field.set(object, cursor.getDouble(index));
            else if (type == boolean.class || type == Boolean.class) field.set(object, cursor.getInt(index) != 0);
            else if (type == byte[].class) field.set(object, cursor.getBlob(index));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        return "INTEGER";
    }

    private static boolean isSupported(Class<?> type) {
        return type == String.class || type == byte[].class || type == boolean.class || type == Boolean.class
                || type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == float.class || type == Float.class || type == double.class || type == Double.class;
    }

    /** Table name, columns and key of one entity class. */
    private static final class Entity {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        Field key;
        boolean autoIncrement;

        Entity(Class<?> clazz) {
            Table table = clazz.getAnnotation(Table.class);
            name = table != null ? table.value() : clazz.getName().replace('.', '_').replace('$', '_');
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // A field of any type not listed in isSupported gets no column and is left out
                    // of both save and query without an error, whereas LiteOrm also stores other
                    // field types, such as Serializable objects.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || !isSupported(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    fields.add(field);
                    columns.add(column != null ? column.value() : field.getName());
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null && key == null) {
                        key = field;
                        autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(quote(columns.get(i))).append(' ');
                if (field == key && autoIncrement) {
                    sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                } else {
                    sql.append(sqlType(field.getType()));
                    if (field == key) {
                        sql.append(" PRIMARY KEY");
                    }
                }
                if (field.getAnnotation(Unique.class) != null) {
                    sql.append(" UNIQUE");
                }
            }
            return sql.append(')').toString();
        }
    }
}
