package analytics

/**
 * Reads parts of a URI string; AndroidUriParser is the implementation.
 */
interface UriParser {
    fun path(uriString: String): String

    fun scheme(uriString: String): String
}
