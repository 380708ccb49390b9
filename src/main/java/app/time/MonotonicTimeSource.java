/*
 * Measures time with System.nanoTime relative to a start reading taken when the class loads. now
 * and elapsedNow build marks from that offset, and the add and difference helpers work in
 * nanoseconds.
 */
package app.time;

import org.jetbrains.annotations.NotNull;

public final class MonotonicTimeSource implements TimeSource {
	@Override
	@NotNull
	public String toString() {
		return "TimeSource(System.nanoTime())";
	}

	public final long addNanos(long time, long offset) {
		return DurationHelper.add(time, offset, DurationUnit.NANOSECONDS);
	}

	public final long elapsedSince(long time) {
		return DurationHelper.difference(rawNanos(), time, DurationUnit.NANOSECONDS);
	}

	/**
	 * Example: with a start reading of 5000 and a current reading of 7500, this returns 2500; the
	 * subtraction stays correct even if nanoTime wraps around.
	 */
	public final long rawNanos() {
		return System.nanoTime() - startNanos;
	}

	public long elapsedNow() {
		final long m1 = rawNanos();
		return TimeMarkHelper.Factory.fromReading(m1);
	}

	@Override
	@NotNull
	public TimeMark now() {
		long now = elapsedNow();
		return TimeMarkHelper.Factory.wrap(now);
	}

	@NotNull
	public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();
	public static final long startNanos = System.nanoTime();
}
