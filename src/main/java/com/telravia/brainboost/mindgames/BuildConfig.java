package com.telravia.brainboost.mindgames;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
