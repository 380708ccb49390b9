package app.ads2;

/**
 * The screens an MREC ad is placed on.
 */
public enum MrecUnit {
    COMMODITY_INFO,
    COMMODITY_RANKING,
    MOVEMENT_BOTTLE,
    TOWN_PRICE,
    REVIEW_LIST
}
