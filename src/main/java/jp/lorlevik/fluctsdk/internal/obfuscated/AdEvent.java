package jp.lorlevik.fluctsdk.internal.obfuscated;

/** The ad script's MRAID calls, by the name the acknowledgement carries. */
public enum AdEvent {
    OPEN("open"),
    ADD_EVENT_LISTENER("addEventListener"),
    PLAY_VIDEO("playVideo");

    public final String code;

    AdEvent(String code) {
        this.code = code;
    }
}
