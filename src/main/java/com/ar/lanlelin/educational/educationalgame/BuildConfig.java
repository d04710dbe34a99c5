package com.ar.lanlelin.educational.educationalgame;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
