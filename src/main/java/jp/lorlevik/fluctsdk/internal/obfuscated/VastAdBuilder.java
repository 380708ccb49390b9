/*
 * Collects what is read from a VAST ad response (version, error code, tracking URL lists,
 * viewable-impression data, extensions, ad systems, creative ids and creatives) and turns it into
 * VastAd objects. merge folds another builder's lists and viewable-impression data into this one
 * and returns this builder, so calls can be chained. buildAd or buildAdWithoutCreative then copy
 * the collected fields into a fresh ad.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.Utils;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastCreative;

import org.w3c.dom.NodeList;

public class VastAdBuilder {
    public float version;
    public String tag;
    @NonNull
    public ErrorContainer.Code errorCode;
    /**
     * noAdErrors, errors and impressions start empty. merge replaces them with the list returned
     * by Utils.mergeLists, so an ad built earlier keeps the old list object.
     */
    public List<String> noAdErrors;
    public List<String> errors;
    public List<String> impressions;
    public SummaryCache viewableImpression;
    public NodeList extensions;
    /**
     * These three lists are final and grow in place through merge.
     */
    public final List<String> adSystems;
    public final List<String> creativeIds;
    public final List<VastCreative> creatives;

    @NonNull
    public VastAd buildAd(VastCreative creative) {
        VastAd ad = new VastAd();
        ad.lastVersion = this.version;
        ad.errorCode = this.errorCode;
        ad.noAdErrors = this.noAdErrors;
        ad.errors = this.errors;
        ad.impressions = this.impressions;
        ad.viewableImpression = this.viewableImpression;
        ad.creative = creative;
        ad.extensions = this.extensions;
        ad.setAdSystems(this.adSystems);
        ad.setCreativeIds(this.creativeIds);
        return ad;
    }

    @NonNull
    public VastAd buildAdWithoutCreative() {
        VastAd ad = new VastAd();
        ad.lastVersion = this.version;
        ad.errorCode = this.errorCode;
        ad.noAdErrors = this.noAdErrors;
        ad.errors = this.errors;
        ad.setAdSystems(this.adSystems);
        ad.setCreativeIds(this.creativeIds);
        return ad;
    }

    public VastAdBuilder() {
        this.errorCode = ErrorContainer.Code.VAST_ERROR_NO_ERROR;
        this.noAdErrors = new ArrayList();
        this.errors = new ArrayList();
        this.impressions = new ArrayList();
        this.adSystems = new ArrayList();
        this.creativeIds = new ArrayList();
        this.creatives = new ArrayList();
    }

    @NonNull
    public VastAdBuilder merge(@NonNull VastAdBuilder bundle) {
        Utils utils = new Utils();
        this.noAdErrors = utils.mergeLists(this.noAdErrors, bundle.noAdErrors);
        this.errors = utils.mergeLists(this.errors, bundle.errors);
        this.impressions = utils.mergeLists(this.impressions, bundle.impressions);
        this.adSystems.addAll(bundle.adSystems);
        this.creativeIds.addAll(bundle.creativeIds);
        // There are three cases. With no own value, the other's value is taken, even if it is
        // null. With both present, they are combined through SummaryCache.merge. With only an own
        // value, it is kept.
        if (this.viewableImpression == null) {
            this.viewableImpression = bundle.viewableImpression;
        } else if (bundle.viewableImpression != null) {
            this.viewableImpression = this.viewableImpression.merge(bundle.viewableImpression);
        }
        if (bundle.creatives != null) {
            this.creatives.addAll(bundle.creatives);
        }
        return this;
    }

    /**
     * URLs that StringValidator.isValid rejects are dropped without notice. Duplicates are not
     * filtered here.
     */
    public void addError(String url) {
        if (StringValidator.isValid(url)) {
            this.errors.add(url);
        }
    }

    public void addImpression(String url) {
        if (StringValidator.isValid(url)) {
            this.impressions.add(url);
        }
    }
}
