package com.norrerel.ninjareflex;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
