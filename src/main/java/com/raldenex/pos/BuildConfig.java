package com.raldenex.pos;

/** What the Android build would generate: the build type the app reads. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
