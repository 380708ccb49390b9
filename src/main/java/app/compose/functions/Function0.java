package app.compose.functions;

import kotlin.Function;

/**
 * This is a zero-argument function returning R, and it is also a Function<R>.
 */
public interface Function0<R> extends Function<R> {
    R invoke();
}
