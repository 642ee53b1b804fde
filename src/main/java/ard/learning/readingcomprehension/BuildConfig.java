package ard.learning.readingcomprehension;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
