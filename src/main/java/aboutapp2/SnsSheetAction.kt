/*
 * Closed set of share-sheet actions, all parameterless singletons except the selection variant,
 * which carries the chosen SocialService.
 */
package aboutapp2

sealed class SnsSheetAction {

    object ShowSheet: SnsSheetAction()

    object HideSheet: SnsSheetAction()

    object CopyLink: SnsSheetAction()

    object ShareLink: SnsSheetAction()

    object OpenOfficialSns: SnsSheetAction()

    object DismissSheet: SnsSheetAction()

    object ReloadSheet: SnsSheetAction()

    object ConfirmSheet: SnsSheetAction()

    object CancelSheet: SnsSheetAction()

    /**
     * ボトムシートで公式 SNS が選択されたときの操作。
     */
    data class OnSelectOfficialSnsInBottomSheet(val selected: SocialService): SnsSheetAction()
}
