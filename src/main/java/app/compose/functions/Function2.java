package app.compose.functions;

import kotlin.Function;

/**
 * This is a two-argument function returning R, and it is also a Function<R>.
 */
public interface Function2<P1, P2, R> extends Function<R> {
    R invoke(P1 p1, P2 p2);
}
