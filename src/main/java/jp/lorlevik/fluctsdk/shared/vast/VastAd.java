/*
 * Holds the parts read from one VAST ad as public fields. The ad systems and creative ids are the
 * exception: they are private and replaced only through their setters.
 */
package jp.lorlevik.fluctsdk.shared.vast;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.internal.obfuscated.SummaryCache;
import jp.lorlevik.fluctsdk.shared.vast.models.VastCreative;

import org.w3c.dom.NodeList;

/** One ad read from a VAST document. */
public class VastAd {
    public float lastVersion;
    public ErrorContainer.Code errorCode;
    public List<String> noAdErrors;
    public List<String> errors;
    public List<String> impressions;
    public SummaryCache viewableImpression;
    public VastCreative creative;
    public NodeList extensions;
    private List<String> adSystems = new ArrayList<>();
    private List<String> creativeIds = new ArrayList<>();

    /**
     * Each setter stores a copy, so later changes to the caller's list do not reach this ad; a
     * null list throws NullPointerException.
     */
    public void setAdSystems(List<String> adSystems) {
        this.adSystems = new ArrayList<>(adSystems);
    }

    public void setCreativeIds(List<String> creativeIds) {
        this.creativeIds = new ArrayList<>(creativeIds);
    }
}
