package app.profile.edit

/** The date the birthday picker opens at (month zero-based), as the profile screen reads it. */
data class ColorPalette(val year: Int, val month: Int, val day: Int)
