/*
 * Wraps the given list without copying it. A null list counts as empty, and getItem gives null
 * rather than throwing for an index outside the list.
 */
package com.dradefen.piano.pianopractice.pickview.adapter;

import java.util.List;

/**
 * The items of one wheel column.
 */
public class WheelAdapter<T> {
    private final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    public int indexOf(Object item) {
        return items == null ? -1 : items.indexOf(item);
    }
}
