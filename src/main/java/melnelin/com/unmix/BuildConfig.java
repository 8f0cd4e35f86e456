package melnelin.com.unmix;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
