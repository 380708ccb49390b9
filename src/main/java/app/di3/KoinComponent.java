/*
 * Gives a component access to a Koin container, with a static lookup for it.
 */
package app.di3;

import org.jetbrains.annotations.NotNull;

import org.koin.core.Koin;
import org.koin.mp.KoinPlatformTools;

public interface KoinComponent {

    public static final class KoinLookup {
        @NotNull
        public static Koin resolveKoin(@NotNull KoinComponent koinComponent) {
            // The argument is ignored; the lookup always returns the Koin held by the platform's
            // default global context.
            return KoinPlatformTools.INSTANCE.defaultContext().get();
        }
    }

    @NotNull
    Koin getKoin();
}
