package app.home;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface PointsDataTask {
    /**
     * Takes no arguments and is declared never to return null; yields an h_2 of PointsData.
     */
    @NotNull
    Flow<PointsData> execute();
}
