package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.net.Uri;

import androidx.annotation.Nullable;

/** An MRAID call of the ad script (mraid://NAME?ARGS) that the handler answers. */
public abstract class Session {
    /** open?url=URL: the ad asks to open a link. */
    public static class OpenEvent extends Session {
        @Nullable
        private final String url;

        OpenEvent(@Nullable String url) {
            this.url = url;
        }

        @Nullable
        public String getUrl() {
            return url;
        }
    }

    /** addEventListener?event=NAME: the ad wants to hear of an event. */
    public static class ListenerEvent extends Session {
        public enum ListenerType {
            VIEWABLE_CHANGE("viewableChange"),
            EXPOSURE_CHANGE("exposureChange"),
            READY("ready");

            private final String event;

            ListenerType(String event) {
                this.event = event;
            }
        }

        @Nullable
        private final ListenerType type;

        ListenerEvent(@Nullable String event) {
            ListenerType found = null;
            for (ListenerType type : ListenerType.values()) {
                if (type.event.equals(event)) {
                    found = type;
                }
            }
            this.type = found;
        }

        /** Null for an event this handler does not support. */
        @Nullable
        public ListenerType getType() {
            return type;
        }
    }

    /** playVideo?uri=URL: the ad asks to play a video. */
    public static class VideoEvent extends Session {
        @Nullable
        private final String videoUrl;

        VideoEvent(@Nullable String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Nullable
        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /** The call, or null for a name that is not supported. */
    @Nullable
    public static Session parse(Uri url) {
        String name = url.getHost();
        if (AdEvent.OPEN.code.equals(name)) {
            return new OpenEvent(url.getQueryParameter("url"));
        } else if (AdEvent.ADD_EVENT_LISTENER.code.equals(name)) {
            return new ListenerEvent(url.getQueryParameter("event"));
        } else if (AdEvent.PLAY_VIDEO.code.equals(name)) {
            return new VideoEvent(url.getQueryParameter("uri"));
        }
        return null;
    }
}
