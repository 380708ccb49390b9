package theme

import app.theme.compose.ColorTokens

// Colours My Page's list items paint, from the app's colour tokens.
val ColorWhite = ColorTokens.white
val ColorInk = ColorTokens.ink
val ColorRed = ColorTokens.red
val ColorGray200 = ColorTokens.gray200
