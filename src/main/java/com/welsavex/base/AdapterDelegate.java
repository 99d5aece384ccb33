/*
 * Lets an ItemAdapter handle one kind of item: the adapter asks the delegate for a new holder,
 * then binds each item to it, and since the item comes untyped each delegate casts it.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Makes and binds the holders of one kind of item in an ItemAdapter.
 */
public abstract class AdapterDelegate {
    public abstract ItemViewHolder onCreateViewHolder(Context context, ViewGroup parent);

    public abstract void onBindViewHolder(ItemViewHolder holder, Object item);
}
