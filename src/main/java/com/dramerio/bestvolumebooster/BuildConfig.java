package com.dramerio.bestvolumebooster;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
