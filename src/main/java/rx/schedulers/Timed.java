/*
 * Holds a value with a time and its TimeUnit in final fields and compares by content: equals and
 * hashCode both use value, time and unit.
 */
package rx.schedulers;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

/** Wrapper object with a value, a time and its time unit. */
public final class Timed<T> {
    public final T value;
    public final long time;
    public final TimeUnit unit;
    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only unit is checked for null; value may be null, and equals, hashCode and toString all
        // accept that.
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }
    
    public long getTime() {
        return time;
    }
    
    public T getValue() {
        return value;
    }
    
    @Override
    public boolean equals(Object o) {
        // Any Timed matches regardless of its type argument, so equal parts make a Timed<String>
        // equal to a Timed<Object>.
        if (o instanceof Timed) {
            Timed<?> other = (Timed<?>)o;
            return ObjectHelper.equals(value, other.value) && time == other.time && ObjectHelper.equals(unit, other.unit);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        result = result * 31 + (int)(time ^ (time >>> 31));
        result = result * 31 + unit.hashCode();
        return result;
    }
    
    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
