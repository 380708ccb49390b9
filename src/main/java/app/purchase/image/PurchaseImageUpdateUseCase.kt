/*
 * Sets the purchase image from an Android Uri or from a file name.
 */
package app.purchase.image

import android.net.Uri

interface PurchaseImageUpdateUseCase {
    suspend fun updateFromUri(uri: Uri)

    suspend fun updateFromFileName(fileName: String)
}
