// Stand-in for the AppLovin MAX SDK's error type (the SDK is not served here).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
