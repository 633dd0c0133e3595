// Stand-in for Realm (io.realm): an object store that lives as long as the process. Objects read
// back are the stored ones, so changes made to them inside a transaction stay.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static final Realm INSTANCE = new Realm();
    private boolean inTransaction;

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Only a flag in this stub: nothing is written to disk on commit or undone, unlike Realm.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public void close() {
    }

    /**
     * Stores the object, replacing the one with the same primary key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkTransaction();
        synchronized (STORE) {
            List<RealmObject> objects = objects(object.getClass());
            Field key = primaryKey(object.getClass());
            for (int i = 0; i < objects.size(); i++) {
                // A class with no primary key is appended in this stub, where Realm throws
                // IllegalArgumentException.
                if (key != null && value(key, objects.get(i)).equals(value(key, object))) {
                    objects.set(i, object);
                    return object;
                }
            }
            objects.add(object);
        }
        return object;
    }

    /**
     * Removes every stored object.
     */
    public void deleteAll() {
        checkTransaction();
        synchronized (STORE) {
            STORE.clear();
        }
    }

    List<RealmObject> objects(Class<?> clazz) {
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(clazz);
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(clazz, objects);
            }
            return objects;
        }
    }

    void delete(RealmObject object) {
        checkTransaction();
        synchronized (STORE) {
            objects(object.getClass()).remove(object);
        }
    }

    private void checkTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
