/*
 * Carries a url string and a header map as a value object; equals compares both fields, and
 * hashCode mixes both, so equal results always hash alike.
 */
package pointhistory

class TeldeDorClickResult(val url: String, val headers: Map<String, String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeldeDorClickResult) return false

        if (url != other.url) return false
        if (headers != other.headers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Multiplying by 31 before adding makes field order matter, so swapping the two fields'
        // contributions changes the hash.
        result = 31 * result + headers.hashCode()
        return result
    }

    override fun toString(): String {
        return "PointHistoryOnTeldeDorClickUseCaseResult(url=$url, headers=$headers)"
    }
}
