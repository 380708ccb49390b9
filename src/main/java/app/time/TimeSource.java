/*
 * Source of time marks; each call to now returns a mark for the current moment.
 */
package app.time;

import kotlin.time.TimeMark;
import org.jetbrains.annotations.NotNull;

public interface TimeSource {

	@NotNull
	TimeMark now();
}
