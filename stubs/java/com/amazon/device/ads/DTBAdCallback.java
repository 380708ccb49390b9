// Stand-in for the Amazon publisher ad SDK's bid callback (the SDK is not served here).
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
