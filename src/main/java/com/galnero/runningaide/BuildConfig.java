package com.galnero.runningaide;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
