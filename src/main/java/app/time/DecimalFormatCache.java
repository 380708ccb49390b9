/*
 * Keeps four per-thread DecimalFormat slots, because a DecimalFormat is not safe to share between
 * threads; each slot starts empty and returns null until a thread sets it.
 */
package app.time;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public final class DecimalFormatCache {
	public static final boolean debugEnabled = false;

	public static final boolean isDebugEnabled() {
		return debugEnabled;
	}

	@NotNull
	public static final ThreadLocal<DecimalFormat>[] formatters;

	static {
		formatters = (ThreadLocal[]) (ThreadLocal<?>[]) new ThreadLocal[4];
		for (int i = 0; i < 4; ++i) {
			formatters[i] = new ThreadLocal<DecimalFormat>();
		}
	}
}
