/*
 * Derives platform flags once, during class initialization, from s_2 queries on the shared
 * INSTANCE, and exposes them as static fields and through three instance getters.
 */
package app.headers;

import R6.s_2;

import org.jetbrains.annotations.NotNull;

public final class PlatformFlags {
    public static final boolean isJsPlatform;
    public static final boolean isNativeOrJvmPlatform;
    @NotNull
    public static final PlatformFlags INSTANCE = new PlatformFlags();
    public static final boolean isBrowserPlatform;
    public static final boolean isNodePlatform;
    public static final boolean isJvmPlatform;
    public static final boolean isNativePlatform;

    public final boolean isBrowser() {
        return isBrowserPlatform;
    }

    public final boolean isJs() {
        return isJsPlatform;
    }

    public final boolean isNative() {
        return isNativePlatform;
    }

    static {
        // This block must stay below INSTANCE's initializer, since static initializers run in
        // textual order and INSTANCE would otherwise still be null here.
        isBrowserPlatform = s_2.a(INSTANCE) == Platform.Browser;
        isNodePlatform = s_2.a(INSTANCE) == Platform.Node;
        isJvmPlatform = s_2.a(INSTANCE) == Platform.Jvm;
        isNativePlatform = s_2.a(INSTANCE) == Platform.Native;
        isJsPlatform = s_2.b(INSTANCE);
        isNativeOrJvmPlatform = s_2.c(INSTANCE);
    }
}
