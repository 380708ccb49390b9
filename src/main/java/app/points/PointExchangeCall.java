package app.points;

import org.jetbrains.annotations.NotNull;

import Mh.h_2;

public interface PointExchangeCall {
    /**
     * This is declared never to return null, so callers need no null check on the result.
     */
    @NotNull
    h_2<PointExchangeResult> execute();
}
