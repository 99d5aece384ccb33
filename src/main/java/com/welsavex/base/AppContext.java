package com.welsavex.base;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

/**
 * Makes and binds the holders of one kind of item in an ItemAdapter.
 */
public abstract class AppContext {
    public abstract ItemViewHolder onCreateViewHolder(Context context, ViewGroup parent);

    public abstract void onBindViewHolder(ItemViewHolder holder, Object item);

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }
}
