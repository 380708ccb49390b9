/*
 * Enquete action that pairs a question id with an Android Bitmap.
 */
package jp.cyrinix.code.model.enquete.action

import android.graphics.Bitmap

class ImageSelectionEndAction(val questionId: Int, val bitmap: Bitmap) : EnqueteAction()
