// Stand-in for Realm (io.realm): the objects a query found; removing one deletes it from the store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E remove(int location) {
        E removed = items.get(location);
        realm.delete(removed);
        items.remove(location);
        return removed;
    }
}
