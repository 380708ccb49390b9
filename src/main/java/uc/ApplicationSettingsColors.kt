package uc

import app.theme.compose.ColorTokens

/** Tint of the volume icons beside the settings slider. */
val iconTintColor = ColorTokens.gray600

/** Colour of an option's label in the settings' selection rows. */
val labelTextColor = ColorTokens.ink
