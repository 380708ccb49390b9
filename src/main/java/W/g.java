/*
 * Declares a Closeable interface in which every method except getPath returns g, so calls can be
 * chained. Its methods take no argument, a String, a JsonNumber, an Upload, a long, an int, a
 * double or a boolean, and each may throw IOException.
 */
package W;

import com.apollographql.apollo3.api.Upload;
import com.apollographql.apollo3.api.json.JsonNumber;

import java.io.Closeable;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface g extends Closeable {
    @NotNull
    g A() throws IOException;

    @NotNull
    g B() throws IOException;

    @NotNull
    g F() throws IOException;

    @NotNull
    g G() throws IOException;

    @NotNull
    g I0(@NotNull String p0) throws IOException;

    @NotNull
    g L0(@NotNull JsonNumber p0) throws IOException;

    @NotNull
    g e(@NotNull Upload p0) throws IOException;

    @NotNull
    g e1() throws IOException;

    /**
     * getPath is the only member that returns a String and declares no IOException.
     */
    @NotNull
    String getPath();

    @NotNull
    g h0(long p0) throws IOException;

    @NotNull
    g i0(int p0) throws IOException;

    @NotNull
    g k0(double p0) throws IOException;

    @NotNull
    g p(@NotNull String p0) throws IOException;

    @NotNull
    g w0(boolean p0) throws IOException;
}
