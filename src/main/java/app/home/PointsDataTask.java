package app.home;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface PointsDataTask {
    /**
     * Takes no arguments and is declared never to return null; yields a Flow of PointsData.
     */
    @NotNull
    Flow<PointsData> execute();
}
