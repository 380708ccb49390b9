package app.home;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface Fetcher {
    /**
     * Declared never to return null; the result is a Flow of HomeEffect.
     */
    @NotNull
    Flow<HomeEffect> fetch(@NotNull String name, boolean trackImpression);
}
