/*
 * Thin typed accessors for Intent extras that delegate to the class-checked getters added in API
 * 33, each returning null when the key is absent or holds another type.
 */
package com.welsavex.base;

import android.content.Intent;

import java.util.ArrayList;

public abstract class IntentExtras {
    public static <T> T getParcelable(Intent intent, String str, Class<T> cls) {
        return intent.getParcelableExtra(str, cls);
    }

    public static <T> T[] getParcelableArray(Intent intent, String name, Class<T> arrayElementClass) {
        return intent.getParcelableArrayExtra(name, arrayElementClass);
    }

    public static <T extends java.io.Serializable> T getSerializable(Intent intent, String key, Class<T> clazz) {
        return intent.getSerializableExtra(key, clazz);
    }

    /**
     * The element class may be any subtype of T.
     */
    public static <T> ArrayList<T> getParcelableArrayList(Intent intent, String key, Class<? extends T> clazz) {
        return intent.getParcelableArrayListExtra(key, clazz);
    }
}
