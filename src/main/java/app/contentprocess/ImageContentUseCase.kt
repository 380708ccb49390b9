package app.contentprocess

/**
 * Prepares a picked image's content for a review-image confirmation.
 */
interface ImageContentUseCase
