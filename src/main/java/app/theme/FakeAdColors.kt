package app.theme

import androidx.compose.ui.graphics.Color

/** Backdrop of the tutorial's sample full-screen ad. */
val FakeAdBackgroundColor = Color(0xFFFFFFFF)

/** Round backdrop behind the sample ad's close button. */
val CloseButtonBackgroundColor = Color(0x66000000)
