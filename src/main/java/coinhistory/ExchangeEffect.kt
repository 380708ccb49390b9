package coinhistory

import app.actioncreator.ViewEffect

/**
 * One-shot effects of the coin history screen (the screen sends none yet).
 */
sealed class ExchangeEffect : ViewEffect
