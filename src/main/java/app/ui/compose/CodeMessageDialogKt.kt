@file:Suppress("DEPRECATION_ERROR")

package app.ui.compose

import analytics.BackHandlerState
import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import resources.AppStrings

/**
 * Text button for the dialog.
 * Clicks are passed through [BackHandlerState] before [onClick] runs.
 */
@Composable
private fun showMessageDialogButton(
    backHandlerState: BackHandlerState,
    text: String,
    onClick: (() -> Unit)?
) {
    // This ripple theme is provided only to this button's subtree, so other components in the
    // dialog keep the surrounding ripple theme.
    val disabledRipple = BorderlessButtonRippleTheme.instance
     CompositionLocalProvider(LocalRippleTheme provides disabledRipple) {
        // Every click goes through processEvent on the shared BackHandlerState. A null onClick
        // still shows a clickable button whose click only reaches processEvent and then invokes
        // nothing.
        TextButton(
            onClick = { backHandlerState.processEvent { onClick?.invoke() } },
        ) {
            // The label is kept to one line, so a long label is cut off instead of making the
            // button taller.
            Text(
                text = text,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

/**
 * An alert dialog with an optional title, message and dismiss button.
 *
 * @param onDismissRequest Called when the user tries to dismiss the dialog
 * @param title The dialog title text
 * @param text The dialog message text
 * @param confirmButton Text for the confirm button
 * @param onConfirmButtonClick Called when the confirm button is clicked
 * @param dismissButton Text for the dismiss button
 * @param onDismissButtonClick Called when the dismiss button is clicked
 */
@Composable
fun showAlertDialog(
    onDismissRequest: () -> Unit,
    title: String? = null,
    text: String? = null,
    confirmButton: String,
    onConfirmButtonClick: () -> Unit,
    dismissButton: String? = null,
    onDismissButtonClick: (() -> Unit)? = null
) {
    // Read once, so the confirm button, the dismiss button and onDismissRequest all pass through
    // this same instance rather than one each.
    val backHandlerState = LocalMultipleEventBlocker.current

    // A null title gives a null slot, so AlertDialog lays out no title area. An empty string still
    // produces an empty Text in the slot.
    val titleContent: (@Composable () -> Unit)? = title?.let {
        {
            Text(
                text = it,
                style = TextStyle(fontSize = 20.sp)
            )
        }
    }

    // Same rule as the title: a null message leaves out the text slot, while an empty string keeps
    // it.
    val textContent: (@Composable () -> Unit)? = text?.let {
        {
            Text(
                text = it,
                style = TextStyle(fontSize = 16.sp),
            )
        }
    }

    // The dismiss button appears only when its label is non-null. If the label is null,
    // onDismissButtonClick is never reachable. If the label is set but the callback is null, the
    // button still shows.
    val dismissButtonContent: (@Composable () -> Unit)? = dismissButton?.let {
        {
            showMessageDialogButton(
                backHandlerState = backHandlerState, // Reuse the same blocker instance
                text = it,
                onClick = onDismissButtonClick
            )
        }
    }

    // Back presses and outside taps reach onDismissRequest through the same processEvent as the
    // buttons. The confirm button is always present, because its label is non-nullable.
    AlertDialog(
        onDismissRequest = {
            backHandlerState.processEvent { onDismissRequest() }
        },
        confirmButton = {
            showMessageDialogButton(
                backHandlerState = backHandlerState,
                text = confirmButton,
                onClick = onConfirmButtonClick
            )
        },
        dismissButton = dismissButtonContent,
        title = titleContent,
        text = textContent
    )
}

/**
 * Resource string composable overload for showAlertDialog.
 * Provides convenience for using string resources while maintaining the same functionality.
 *
 * @param onDismissRequest Called when the user tries to dismiss the dialog
 * @param title Resource ID for the dialog title
 * @param text Resource ID for the dialog message
 * @param confirmButton Resource ID for the confirm button text
 * @param onConfirmButtonClick Called when the confirm button is clicked
 * @param dismissButton Resource ID for the dismiss button text
 * @param onDismissButtonClick Called when the dismiss button is clicked
 */
@Composable
fun showResourceDialog(
    onDismissRequest: () -> Unit,
    @StringRes title: Int,
    @StringRes text: Int,
    @StringRes confirmButton: Int = AppStrings.confirm,
    onConfirmButtonClick: () -> Unit,
    @StringRes dismissButton: Int,
    onDismissButtonClick: (() -> Unit)? = null
) {
    // Title, message and dismiss label are all resolved from resources and are never null, so all
    // three slots always show. With the default null onDismissButtonClick, the dismiss button
    // shows but its click invokes nothing.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(title),
        text = stringResource(text),
        confirmButton = stringResource(confirmButton),
        onConfirmButtonClick = onConfirmButtonClick,
        dismissButton = stringResource(dismissButton),
        onDismissButtonClick = onDismissButtonClick
    )
}

/**
 * Resource string composable overload for showAlertDialog with optional dismiss button.
 * Provides convenience for using string resources while maintaining the same functionality.
 *
 * @param onDismissRequest Called when the user tries to dismiss the dialog
 * @param title Resource ID for the dialog title
 * @param text Resource ID for the dialog message
 * @param confirmButton Resource ID for the confirm button text
 * @param onConfirmButtonClick Called when the confirm button is clicked
 * @param dismissButton String text for the dismiss button (null for no dismiss button)
 * @param onDismissButtonClick Called when the dismiss button is clicked
 */
@Composable
fun showResourceTextDialog(
    onDismissRequest: () -> Unit,
    @StringRes title: Int,
    @StringRes text: Int,
    @StringRes confirmButton: Int = AppStrings.confirm,
    onConfirmButtonClick: () -> Unit,
    dismissButton: String? = null,
    onDismissButtonClick: (() -> Unit)? = null
) {
    // Title and message always show. The dismiss button is hidden by default, because its label
    // defaults to null.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(title),
        text = stringResource(text),
        confirmButton = stringResource(confirmButton),
        onConfirmButtonClick = onConfirmButtonClick,
        dismissButton = dismissButton,
        onDismissButtonClick = onDismissButtonClick
    )
}

/**
 * Mixed string/resource composable overload for showAlertDialog.
 * Allows hybrid usage with some components as strings and others as resources.
 *
 * @param onDismissRequest Called when the user tries to dismiss the dialog
 * @param title Resource ID for the dialog title
 * @param text String text for the dialog message (null for no message)
 * @param confirmButton Resource ID for the confirm button text
 * @param onConfirmButtonClick Called when the confirm button is clicked
 * @param dismissButton String text for the dismiss button (null for no dismiss button)
 * @param onDismissButtonClick Called when the dismiss button is clicked
 */
@Composable
fun showTitledDialog(
    onDismissRequest: () -> Unit,
    @StringRes title: Int,
    text: String? = null,
    @StringRes confirmButton: Int = AppStrings.confirm,
    onConfirmButtonClick: () -> Unit,
    dismissButton: String? = null,
    onDismissButtonClick: (() -> Unit)? = null
) {
    // The title always shows. The message and the dismiss button appear only when their strings
    // are non-null.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(title),
        text = text,
        confirmButton = stringResource(confirmButton),
        onConfirmButtonClick = onConfirmButtonClick,
        dismissButton = dismissButton,
        onDismissButtonClick = onDismissButtonClick
    )
}

/**
 * Mixed string/resource composable overload for showAlertDialog with string title.
 * Allows hybrid usage with string title and resource text.
 *
 * @param onDismissRequest Called when the user tries to dismiss the dialog
 * @param title String text for the dialog title (null for no title)
 * @param text Resource ID for the dialog message
 * @param confirmButton Resource ID for the confirm button text
 * @param onConfirmButtonClick Called when the confirm button is clicked
 * @param dismissButton Resource ID for the dismiss button text
 * @param onDismissButtonClick Called when the dismiss button is clicked
 */
@Composable
fun showDialogWithStringTitle(
    onDismissRequest: () -> Unit,
    title: String? = null,
    @StringRes text: Int,
    @StringRes confirmButton: Int = AppStrings.confirm,
    onConfirmButtonClick: () -> Unit,
    @StringRes dismissButton: Int,
    onDismissButtonClick: (() -> Unit)? = null
) {
    // The title appears only when it is non-null. The message and the dismiss button always show,
    // because both come from resources.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = stringResource(text),
        confirmButton = stringResource(confirmButton),
        onConfirmButtonClick = onConfirmButtonClick,
        dismissButton = stringResource(dismissButton),
        onDismissButtonClick = onDismissButtonClick
    )
}

/**
 * Ultimate mixed string/resource composable overload for showAlertDialog.
 * Allows maximum flexibility with any combination of string/resource parameters.
 *
 * @param onDismissRequest Called when the user tries to dismiss the dialog
 * @param title String text for the dialog title (null for no title)
 * @param text Resource ID for the dialog message
 * @param confirmButton Resource ID for the confirm button text
 * @param onConfirmButtonClick Called when the confirm button is clicked
 * @param dismissButton String text for the dismiss button (null for no dismiss button)
 * @param onDismissButtonClick Called when the dismiss button is clicked
 */
@Composable
fun showDialogWithStrings(
    onDismissRequest: () -> Unit,
    title: String? = null,
    @StringRes text: Int,
    @StringRes confirmButton: Int = AppStrings.confirm,
    onConfirmButtonClick: () -> Unit,
    dismissButton: String? = null,
    onDismissButtonClick: (() -> Unit)? = null
) {
    // The title and the dismiss button are optional through null. The message and the confirm
    // label are always resolved from resources.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = stringResource(text),
        confirmButton = stringResource(confirmButton),
        onConfirmButtonClick = onConfirmButtonClick,
        dismissButton = dismissButton,
        onDismissButtonClick = onDismissButtonClick
    )
}

/**
 * Minimal mixed string/resource composable overload for showAlertDialog.
 * Only the text comes from a string resource, all others are strings.
 *
 * @param onDismissRequest Called when the user tries to dismiss the dialog
 * @param title String text for the dialog title (null for no title)
 * @param text Resource ID for the dialog message
 * @param confirmButton String text for the confirm button
 * @param onConfirmButtonClick Called when the confirm button is clicked
 * @param dismissButton String text for the dismiss button (null for no dismiss button)
 * @param onDismissButtonClick Called when the dismiss button is clicked
 */
@Composable
fun showConfirmTextDialog(
    onDismissRequest: () -> Unit,
    title: String? = null,
    @StringRes text: Int,
    confirmButton: String,
    onConfirmButtonClick: () -> Unit,
    dismissButton: String? = null,
    onDismissButtonClick: (() -> Unit)? = null
) {
    // Only the message is looked up at composition. The confirm label is passed as given, so an
    // empty string gives a button with no visible text.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = stringResource(text),
        confirmButton = confirmButton,
        onConfirmButtonClick = onConfirmButtonClick,
        dismissButton = dismissButton,
        onDismissButtonClick = onDismissButtonClick
    )
}

/**
 * Another mixed string/resource composable overload for showAlertDialog.
 * Allows title and text as strings, confirmButton/dismiss as resources.
 *
 * @param onDismissRequest Called when the user tries to dismiss the dialog
 * @param title String text for the dialog title (null for no title)
 * @param text String text for the dialog message (null for no message)
 * @param confirmButton Resource ID for the confirm button text
 * @param onConfirmButtonClick Called when the confirm button is clicked
 * @param dismissButton Resource ID for the dismiss button text
 * @param onDismissButtonClick Called when the dismiss button is clicked
 */
@Composable
fun showDialogWithTextAndRes(
    onDismissRequest: () -> Unit,
    title: String? = null,
    text: String? = null,
    @StringRes confirmButton: Int = AppStrings.confirm,
    onConfirmButtonClick: () -> Unit,
    @StringRes dismissButton: Int,
    onDismissButtonClick: (() -> Unit)? = null
) {
    // Title and message may each be null to leave out their slot. Both button labels always come
    // from resources, so the dismiss button always shows.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = text,
        confirmButton = stringResource(confirmButton),
        onConfirmButtonClick = onConfirmButtonClick,
        dismissButton = stringResource(dismissButton),
        onDismissButtonClick = onDismissButtonClick
    )
}
