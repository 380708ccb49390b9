package app.compose.functions;

import kotlin.Function;

/**
 * This is a three-argument function returning R, and it is also a Function<R>.
 */
public interface Function3<P1, P2, P3, R> extends Function<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
