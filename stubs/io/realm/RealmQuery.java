// Stand-in for Realm (io.realm): a query over one class of stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // The results are a copy taken here and don't follow later changes to the store, unlike
        // Realm's live results.
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.objects(clazz)) {
            found.add((E) object);
        }
        return new RealmResults<>(realm, found);
    }

    /**
     * All objects, ordered by the named field.
     */
    public RealmResults<E> findAllSorted(String fieldName, Sort sort) {
        RealmResults<E> results = findAll();
        final Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        Comparator<E> order = new Comparator<E>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(E a, E b) {
                Comparable x = (Comparable) Realm.value(field, a);
                Comparable y = (Comparable) Realm.value(field, b);
                if (x == null || y == null) {
                    return x == y ? 0 : x == null ? -1 : 1;
                }
                return x.compareTo(y);
            }
        };
        Collections.sort(results.items, sort == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        return results;
    }
}
