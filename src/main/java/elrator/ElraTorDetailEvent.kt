package elrator

/**
 * One-shot effects of the rejected-point detail screen (the view model sends none yet).
 */
sealed class ElraTorDetailEvent
