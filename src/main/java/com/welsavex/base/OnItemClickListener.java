/*
 * One callback that takes the tapped item, typed per list.
 */
package com.welsavex.base;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
