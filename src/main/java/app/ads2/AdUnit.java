package app.ads2;

/**
 * The screens an adaptive banner is placed on.
 */
public enum AdUnit {
    COMMODITY_INFO,
    HOUSEHOLD,
    RANKING,
    SEARCH_RESULT
}
