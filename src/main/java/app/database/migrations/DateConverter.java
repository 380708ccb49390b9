/*
 * Room type converters that store a Date as its epoch-millisecond Long and back, e.g. new
 * Date(1000) to 1000L; null maps to null both ways.
 */
package app.database.migrations;

import androidx.room.TypeConverter;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public final class DateConverter {
    @TypeConverter
    public final @Nullable Long toTimestamp(@Nullable Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public final @Nullable Date toDate(@Nullable Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}
