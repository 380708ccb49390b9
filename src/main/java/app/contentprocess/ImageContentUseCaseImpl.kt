/*
 * Implements ImageContentUseCase over an injected ContentReader and StillImageProcessor, keeping
 * both as private fields.
 */
package app.contentprocess

import analytics.ContentReader
import analytics.StillImageProcessor

internal class ImageContentUseCaseImpl(
    private val contentReader: ContentReader,
    private val stillImageProcessor: StillImageProcessor
): ImageContentUseCase {
}
