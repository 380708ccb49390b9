// Stand-in for the AppLovin MAX SDK's native ad view binder (the SDK is not served here): keeps the
// layout and the view ids it is given.
package com.applovin.mediation.nativeAds;

/**
 * A Builder takes the layout id, its chained setters take five view ids, and build copies all six
 * into public final fields; an id never set stays 0.
 */
public class MaxNativeAdViewBinder {
    public final int layoutId;
    public final int titleTextViewId;
    public final int bodyTextViewId;
    public final int optionsContentViewGroupId;
    public final int advertiserTextViewId;
    public final int mediaContentViewGroupId;

    private MaxNativeAdViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleTextViewId = builder.titleTextViewId;
        bodyTextViewId = builder.bodyTextViewId;
        optionsContentViewGroupId = builder.optionsContentViewGroupId;
        advertiserTextViewId = builder.advertiserTextViewId;
        mediaContentViewGroupId = builder.mediaContentViewGroupId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleTextViewId;
        private int bodyTextViewId;
        private int optionsContentViewGroupId;
        private int advertiserTextViewId;
        private int mediaContentViewGroupId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleTextViewId(int id) {
            titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            bodyTextViewId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            optionsContentViewGroupId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            advertiserTextViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            mediaContentViewGroupId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
