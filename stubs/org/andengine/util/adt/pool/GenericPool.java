// Stand-in for AndEngine's GenericPool: obtain reuses the last recycled item or allocates a new one.
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericPool<T> {
    private final List<T> mAvailableItems = new ArrayList<T>();

    protected abstract T onAllocatePoolItem();

    public synchronized T obtainPoolItem() {
        if (this.mAvailableItems.isEmpty()) {
            return this.onAllocatePoolItem();
        }
        return this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
    }

    public synchronized void recyclePoolItem(final T pItem) {
        this.mAvailableItems.add(pItem);
    }
}
