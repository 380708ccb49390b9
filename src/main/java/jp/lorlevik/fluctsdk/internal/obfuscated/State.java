package jp.lorlevik.fluctsdk.internal.obfuscated;

/** What the viewability tracker last measured of the ad web view. */
public class State {
    public final float viewableAreaRatio;
    public final boolean hidden;

    public State(float viewableAreaRatio, boolean hidden) {
        this.viewableAreaRatio = viewableAreaRatio;
        this.hidden = hidden;
    }
}
