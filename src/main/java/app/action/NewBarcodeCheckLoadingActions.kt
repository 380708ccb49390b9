package app.action

/** バーコードチェックの読み込み開始 */
data object NewBarcodeCheckStartLoadingAction : Action()

/** バーコードチェックの読み込み終了 */
data object NewBarcodeCheckFinishLoadingAction : Action()
