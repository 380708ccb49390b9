/*
 * Declares a suspending lookup that takes a query string and returns a list of StreetAddress, or
 * fails with IOException.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.master.StreetAddress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface StreetAddressSource {
    Object fetchStreetAddresses(@NotNull String query, @NotNull Continuation<? super List<StreetAddress>> continuation) throws IOException;
}
