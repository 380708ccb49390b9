/*
 * Wraps a single user agent string, empty by default, in a mutable data class.
 */
package app.local

data class UserAgentLog (
    var useragent: String = ""
){
    override fun toString(): String {
        return "LocalUserAgentLog(useragent=$useragent)"
    }
}
