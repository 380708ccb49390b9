package jp.cyrinix.code.model.home

/**
 * Which home tab the help popup explains.
 */
enum class TabHelpPopupTypeEnum {
    QUEST,
    LUCKY_EGG,
}
