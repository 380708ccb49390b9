// Stand-in for the IAB Open Measurement SDK (partner build; not served by any registry): called members only.
package com.iab.omid.library.fluctjp.adsession;

public enum FriendlyObstructionPurpose { OTHER }
