package analytics

/**
 * Reads parts of a URI string; UriParser2 is the implementation.
 */
interface UriParser {
    fun path(uriString: String): String

    fun scheme(uriString: String): String
}
