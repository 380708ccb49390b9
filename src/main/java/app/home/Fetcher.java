package app.home;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface Fetcher {
    /**
     * Declared never to return null; the result is an h_2 of HomeEffect.
     */
    @NotNull
    Flow<HomeEffect> fetch(@NotNull String name, boolean trackImpression);
}
