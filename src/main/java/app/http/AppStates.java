/*
 * Holds five process-wide static Box fields, two of Content2, two of ApiResponse and one of
 * FailedResponse, each created once when the class loads.
 */
package app.http;

import app.content.Content2;
import app.response.ApiResponse;
import app.util.Box;

import org.jetbrains.annotations.NotNull;

public final class AppStates {
    @NotNull
    public static final Box<Content2> homeContent = new Box<>();
    @NotNull
    public static final Box<Content2> detailContent = new Box<>();
    @NotNull
    public static final Box<ApiResponse> settingsSession = new Box<>();
    @NotNull
    public static final Box<FailedResponse> sessionState = new Box<>();
    @NotNull
    public static final Box<ApiResponse> profileSession = new Box<>();

    /**
     * Each getter returns the same Box as its public field, so code using either the field or the
     * getter shares one object.
     */
    @NotNull
    public static final Box<Content2> getHomeContent() { return homeContent; }

    @NotNull
    public static final Box<Content2> getDetailContent() { return detailContent; }

    @NotNull
    public static final Box<ApiResponse> getProfileSession() { return profileSession; }

    @NotNull
    public static final Box<FailedResponse> getSessionState() { return sessionState; }

    @NotNull
    public static final Box<ApiResponse> getSettingsSession() { return settingsSession; }
}
