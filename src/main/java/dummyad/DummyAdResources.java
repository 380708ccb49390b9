package dummyad;

import jp.cyrinix.code.R;

/** The layout of the debug video-ad screen. */
public final class DummyAdResources {
    public static final int activity_dummy_video_ad = R.layout.activity_dummy_video_ad;

    private DummyAdResources() {
    }
}
