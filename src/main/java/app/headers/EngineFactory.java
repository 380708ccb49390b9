/*
 * Picks a b_2 implementation per call: a new l_2 when safe is true, otherwise a new p_2.
 */
package app.headers;

import R6.b_2;
import R6.l_2;
import R6.p_2;

import org.jetbrains.annotations.NotNull;

public final class EngineFactory {
    @NotNull
    public static final b_2 create(boolean safe) {
        if (safe) {
            return new l_2();
        } else {
            return new p_2();
        }
    }
}
