package app.home;

import Mh.h_2;

import org.jetbrains.annotations.NotNull;

public interface Fetcher {
    /**
     * Declared never to return null; the result is an h_2 of HomeEffect.
     */
    @NotNull
    h_2<HomeEffect> fetch(@NotNull String name, boolean trackImpression);
}
