package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.Utils;

/** A VAST ad's ViewableImpression tracking URLs: viewable, not viewable and undetermined. */
public class SummaryCache {
    public List<String> viewable;
    public List<String> notViewable;
    public List<String> viewUndetermined;

    /** A new set holding this one's URLs and then the other's. */
    public SummaryCache merge(SummaryCache other) {
        Utils utils = new Utils();
        SummaryCache merged = new SummaryCache();
        merged.viewable = utils.mergeLists(viewable, other.viewable);
        merged.notViewable = utils.mergeLists(notViewable, other.notViewable);
        merged.viewUndetermined = utils.mergeLists(viewUndetermined, other.viewUndetermined);
        return merged;
    }
}
