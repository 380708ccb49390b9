package messaging

import S.D_2
import S.f

/**
 * Same shape as QueryEvent; the separate type lets receivers tell mutations apart.
 */
class MutationEvent<D : D_2.a_2>(
    val request: f<D>
): Event
