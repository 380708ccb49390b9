/*
 * Call built by withBody: its request and response wrap the original call's ones, point back to
 * this call, and carry the given content.
 */
package app.http.wrapper

import app.binding.api.ColorPalette
import app.http.call.HttpCall
import io.ktor.utils.io.ByteReadChannel

class ReplacedCall(
    client: ColorPalette,
    content: ByteReadChannel,
    originCall: HttpCall
) : HttpCall(client) {
    init {
        _request = DelegatingRequest(this, originCall.request)
        _response = DelegatingResponse(this, content, originCall.response)
    }
}
