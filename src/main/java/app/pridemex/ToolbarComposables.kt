/*
 * Supplies the content lambdas for a toolbar badge: a row lambda for the badge and a box lambda
 * that draws one icon from DrawableRes2 with a localized content description.
 */
package app.pridemex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.DrawableRes2
import res.StringRes2

/**
 * Because these are vals of an object, each lambda is created once, and the same instance is
 * handed to every caller.
 */
internal object ToolbarComposables {
    /**
     * Badge content; intentionally empty.
     */
    val rowContent: @Composable RowScope.() -> Unit = {
    }

    /**
     * Badged box content: a 24dp toolbar icon.
     */
    val boxContent: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableRes2.toolbarBadgeIcon),
            contentDescription = stringResource(id = StringRes2.toolbarBadgeIconDescription),
            modifier = Modifier.size(24.dp)
        )
    }
}
