/*
 * Keeps a spec card's binding next to the view holder built on its root view.
 */
package com.welsavex.base;

public final class SpecViewHolder extends ItemViewHolder {
    public final BindingHolder binding;

    public SpecViewHolder(BindingHolder binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
