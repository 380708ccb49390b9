package jp.valnerio.logic.ui

/** How the host app styles the SDK's screens; a part it leaves out keeps the layouts' own look. */
data class UiModel(
    val terms: Terms?,
    val richPush: RichPush?
)

/**
 * Styling of the terms screen: colours are six hex digits without '#', sizes in sp (content text
 * in pt); every field is nullable, and an absent one keeps the default.
 */
data class Terms(
    val statusBarBgColor: String?,
    val titleBgColor: String?,
    val titleTextColor: String?,
    val titleTextSize: Int?,
    val agreeBgColor: String?,
    val agreeTextColor: String?,
    val notAgreeBgColor: String?,
    val notAgreeTextColor: String?,
    val buttonTextSize: Int?,
    val scrollTextBgColor: String?,
    val scrollTextColor: String?,
    val scrollTextSize: Int?,
    val navigationBarBgColor: String?,
    val contentBgColor: String?,
    val contentTextColor: String?,
    val contentTextSize: Double?
)
