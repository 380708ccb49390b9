package app.compose.functions;

import kotlin.Function;

/**
 * This has twelve type parameters, P1 to P12, plus result R, and it extends Function<R>.
 */
public interface Function12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R>
        extends Function<R> {
}
