package app.compose.functions;

import kotlin.Function;

/**
 * This is a one-argument function returning R, and it is also a Function<R>.
 */
public interface Function1<P1, R> extends Function<R> {
    R invoke(P1 p1);
}
