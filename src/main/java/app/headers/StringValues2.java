/*
 * Contract for a mutable store of names mapped to lists of strings, optionally matching names
 * case-insensitively; values enter singly, as iterables or copied from a t_2, and are read back by
 * name, as entries or as the set of names.
 */
package app.headers;

import R6.t_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StringValues2 {
    boolean isCaseInsensitive();

    @Nullable
    List<String> getValues(@NotNull String name);

    @NotNull
    Set<Map.Entry<String, List<String>>> getEntries();

    boolean contains(@NotNull String name);

    void appendAll(@NotNull String name, @NotNull Iterable<String> values);

    void clear();

    boolean isEmpty();

    @NotNull
    Set<String> names();

    void appendAllFrom(@NotNull t_2 values);

    void append(@NotNull String name, @NotNull String value);
}
