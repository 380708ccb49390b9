package jp.cyrinix.code.model.enquete.action

/**
 * Picking an image for the image question [id] starts.
 */
class ImageSelectionStartAction(val id: Int) : EnqueteAction()
