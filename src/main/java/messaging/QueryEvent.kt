package messaging

import S.D_2
import S.f

/**
 * Wraps a request typed by D, which must extend D_2.a_2.
 */
class QueryEvent<D : D_2.a_2>(
    val request: f<D>
): Event
