package pointexchange4

import app.theme.compose.ColorTokens

/** The colour of the aggregator exchange's inline links. */
internal val linkTextColor = ColorTokens.blue
