package jp.cyrinix.code.view.mypagev3

import androidx.compose.runtime.MutableState

/**
 * Sets My Page's shared asset-layout flag (the asset sections' compact mode).
 */
internal fun setAssetFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
