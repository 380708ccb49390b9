package transferpurchaseprogress

sealed class VelsaNixProgressAction {
    /** The transfer has finished; the progress screen closes with RESULT_OK. */
    object Dismiss : VelsaNixProgressAction()
}
