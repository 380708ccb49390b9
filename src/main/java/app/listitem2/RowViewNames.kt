package app.listitem2

import app.binding3.FrameAppCompatBinding
import app.binding3.ItemActionBinding

// The campaign rows read these bindings' views under the names below.
val FrameAppCompatBinding.imageViewThumbnail get() = icon1
val FrameAppCompatBinding.imageViewNewTag get() = icon2
val ItemActionBinding.imageViewThumbnail get() = rightIcon
val ItemActionBinding.buttonToSmash get() = actionButton
