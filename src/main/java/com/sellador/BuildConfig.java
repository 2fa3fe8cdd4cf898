package com.sellador;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
