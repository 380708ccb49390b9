/*
 * Builds a Gson instance that writes Date values as ISO 8601 text in UTC, with milliseconds and a
 * literal Z. Only writing is customized, so reading a Date still uses Gson's default parsing.
 */
package jp.cyrinix.code.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtcGson {

    public static Gson create() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
                .create();
    }

    public static class UtcDateTypeAdapter implements JsonSerializer<Date> {
        // iso8601 format
        private final DateFormat dateFormatWithZ;

        private UtcDateTypeAdapter() {
            // Locale.US keeps digits in ASCII whatever the device locale. The UTC zone makes the
            // literal Z correct.
            dateFormatWithZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormatWithZ.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
            // SimpleDateFormat is not thread-safe, so the method and this block serialize every
            // use of the shared formatter.
            synchronized (dateFormatWithZ) {
                String dateFormatAsString = dateFormatWithZ.format(date);
                return new JsonPrimitive(dateFormatAsString);
            }
        }
    }
}
