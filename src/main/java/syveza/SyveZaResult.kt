/*
 * Sealed type for one-shot effects; Success carries the submitted Uri.
 */
package syveza

import android.net.Uri

sealed class SyveZaResult {
    data class Success(val uri: Uri) : SyveZaResult()
}
