/*
 * Holds colour resource ids, not ARGB values, so each must be resolved through a Context before it
 * is drawn.
 */
package res

import jp.cyrinix.code.R

/**
 * Colour resources read by custom views and screens (ContextCompat.getColor ids).
 */
object Colors {
    val questAttentionOverlay: Int = R.color.quest_attention_overlay
    val gaugeBackground: Int = R.color.gauge_background
    val gaugeFill: Int = R.color.gauge_fill
    val gaugeDivider: Int = R.color.gauge_divider
    val queryBackground: Int = R.color.query_background
    val queryHint: Int = R.color.query_hint
    val queryText: Int = R.color.query_text
    val guide: Int = R.color.guide

    /**
     * Its Int type is inferred from R, unlike the explicitly typed fields above.
     */
    val guide_background = R.color.guide_background
}
