package app.likelist

import androidx.compose.ui.graphics.Color

/** The like list's colours (the Kotlin form of AppColors.java, whose Color getter is mangled). */
object AppColors {
    val primaryColor = Color.White
}
