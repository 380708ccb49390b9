package ui.items

import app.ui.binding2.ChannelFormBinding

// The channel picker reads its binding's red cover and warning under these names.
val ChannelFormBinding.warnRedCover get() = frame
val ChannelFormBinding.warnText get() = subtitleText
