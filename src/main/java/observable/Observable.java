/*
 * Abstract l_2 subclass whose wrap method first simplifies the instance and then wraps the result
 * in P0_2 through z7.a_2.n.
 */
package observable;

import f7.l_2;

import app.functional.f;

import q7.H0_2;
import q7.I0_2;
import q7.P0_2;

public abstract class Observable<T> extends l_2<T> {
    public abstract void subscribe(f<? super g7.b_2> consumer);

    public final Observable<T> simplify() {
        // Only I0_2 instances are rebuilt as an H0_2 from their b() value, and any other instance
        // passes through unchanged.
        if (this instanceof I0_2) {
            return z7.a_2.p(new H0_2<>(((I0_2) this).b()));
        }
        return this;
    }

    public l_2<T> wrap() {
        return z7.a_2.n(new P0_2<>(simplify()));
    }
}
