/*
 * One-shot signal to close the screen with the submitted score and comment.
 */
package reviewedit

sealed class CloseAction {
    data class Close(val score: Int, val comment: String) : CloseAction()
}
