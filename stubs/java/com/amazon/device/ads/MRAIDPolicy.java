// Stand-in for Amazon Publisher Services ads (not served by Maven Central).
package com.amazon.device.ads;

public enum MRAIDPolicy { AUTO_DETECT, MOPUB, DFP, CUSTOM, NONE }
