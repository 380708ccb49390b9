// Stand-in for the Amazon publisher ad SDK's bid request (the SDK is not served here): every
// request reports "no fill".
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    public void loadAd(DTBAdCallback callback) {
        callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No fill"));
    }
}
