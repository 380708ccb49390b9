package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

// Colours and the title style the point aggregator exchange paints, from the app's colour tokens.
val Gray100 = ColorTokens.gray100
val Ink = ColorTokens.ink
val Ink10 = ColorTokens.ink10
val InkSub = ColorTokens.inkSecondary
val topAppBarTitleStyle = TextStyle(color = ColorTokens.ink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
