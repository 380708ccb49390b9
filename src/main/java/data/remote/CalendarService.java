/*
 * Fetches calendar contents for one year, month and realm id as a suspend call that declares no
 * checked exceptions.
 */
package data.remote;

import jp.cyrinix.code.api.response.calendar.CalendarResponseContents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface CalendarService {

    Object fetchCalendar(int year, int month, int realmId, @NotNull Continuation<? super CalendarResponseContents> continuation);
}
