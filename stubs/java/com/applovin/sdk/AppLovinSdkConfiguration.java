// Stand-in for the AppLovin MAX SDK (not wired here): configuration handed to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {}
