/*
 * Gives an outgoing body with no content: getContentLength reports EMPTY_ID, which is 0L, EMPTY is
 * one shared instance, and toString returns EmptyContent.
 */
package app.http;

import app.http.content.OutgoingContent;

import org.jetbrains.annotations.NotNull;

public final class EmptyContent extends OutgoingContent.NoContent {
    public static final long EMPTY_ID = 0L;
    @NotNull
    public static final EmptyContent EMPTY = new EmptyContent();

    @Override
    @NotNull
    public Long getContentLength() {
        return EMPTY_ID;
    }

    @Override
    @NotNull
    public String toString() {
        return "EmptyContent";
    }
}
