/*
 * Contract whose execute returns a Flow of PointExchangeResult values.
 */
package app.points;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface PointExchangeCall {
    @NotNull
    Flow<PointExchangeResult> execute();
}
