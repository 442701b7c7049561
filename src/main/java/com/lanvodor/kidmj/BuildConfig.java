package com.lanvodor.kidmj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
