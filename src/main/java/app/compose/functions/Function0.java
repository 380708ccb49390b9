package app.compose.functions;

import kh.h_2;

/**
 * This is a zero-argument function returning R, and it is also an h_2<R>.
 */
public interface Function0<R> extends h_2<R> {
    R invoke();
}
