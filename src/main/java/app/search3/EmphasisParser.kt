package app.search3

object EmphasisParser {
    private val entityMap: Map<String, Char> = mapOf(
        "&quot;" to '"',
        "&amp;" to '&',
        "&lt;" to '<',
        "&gt;" to '>',
        "&#047;" to '/',
        "&#092;" to '\\'
    )

    /**
     * Decodes the known HTML entities and strips `<em>` tags, recording each
     * emphasized span as offsets into the decoded text.
     */
    fun parse(textWithEmTag: String): SearchResultText {
        val source = java.lang.StringBuilder(textWithEmTag)
        val decoded = java.lang.StringBuilder()
        val markers = mutableListOf<EmphasisMarker>()
        var emStart = -1
        while (source.isNotEmpty()) {
            var reduced = false

            // Entities are decoded before tags are checked, so "&lt;em&gt;" becomes literal text,
            // not emphasis.
            for (key in entityMap.keys) {
                if (source.startsWith(key)) {
                    decoded.append(entityMap[key])
                    source.delete(0, key.length)
                    reduced = true
                }
            }

            if (reduced) {
                continue
            }

            // A second <em> while one is open is copied as text, and an unclosed <em> adds no
            // marker.
            if (emStart < 0 && source.startsWith("<em>")) {
                emStart = decoded.length
                source.delete(0, 4)
                continue
            }

            if (emStart >= 0 && source.startsWith("</em>")) {
                // Example: "a&amp;<em>b</em>" gives text "a&b" and a marker from 2 to 3, with the
                // end exclusive.
                markers += EmphasisMarker(start = emStart, end = decoded.length)
                emStart = -1
                source.delete(0, 5)
                continue
            }

            decoded.append(source[0])
            source.deleteCharAt(0)
        }

        return SearchResultText(
            text = decoded.toString(),
            markers = markers
        )
    }
}
