/*
 * A RecyclerView adapter that picks a delegate for each item by class. classes and delegates are
 * parallel lists filled by register, and an item's view type is the index of the first class it is
 * an instance of. That index then selects the delegate that creates and binds the holder.
 * Registration order therefore decides between overlapping classes, and register must be called
 * before rows are shown.
 */
package com.welsavex.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of items, each through the delegate registered for its class.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final List<?> items;
    public final List<Class<?>> classes = new ArrayList<>();
    public final List<AdapterDelegate> delegates = new ArrayList<>();

    public ItemAdapter(List<?> items) {
        this.items = items;
    }

    public void register(Class<?> itemClass, AdapterDelegate delegate) {
        classes.add(itemClass);
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isInstance(item)) {
                return i;
            }
        }
        // An item that matches no registered class fails at once instead of showing a blank row.
        throw new IllegalStateException("No delegate for " + item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The delegate is found again from the item's class at this position, and that gives the
        // index the holder was created with.
        delegates.get(getItemViewType(position)).onBindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
