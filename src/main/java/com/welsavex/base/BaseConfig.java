package com.welsavex.base;

public final class BaseConfig {
    public static final BaseConfig INSTANCE = new BaseConfig();

    public Object value;
}
