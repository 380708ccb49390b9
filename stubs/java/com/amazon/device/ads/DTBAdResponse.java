// Stand-in for the Amazon publisher ad SDK's bid response (the SDK is not served here; none is made).
package com.amazon.device.ads;

public class DTBAdResponse {
}
