package jp.lorlevik.fluctsdk.shared.vast.models;

/** A VAST creative: its linear (video) part. */
public class VastCreative {
    /** A linear creative's duration and skip offset, in seconds. */
    public static class Linear {
        public Double duration;
        public Double skipoffset;
    }

    public Linear linear;
}
