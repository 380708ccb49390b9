package app.home;

import Mh.h_2;

import org.jetbrains.annotations.NotNull;

public interface PointsDataTask {
    /**
     * Takes no arguments and is declared never to return null; yields an h_2 of PointsData.
     */
    @NotNull
    h_2<PointsData> execute();
}
