package org.obmenia.push;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
