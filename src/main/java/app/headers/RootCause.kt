/*
 * Follows cause links to the innermost throwable; a receiver with no cause returns itself.
 */
package app.headers

val Throwable.rootCause: Throwable?
    get() {
        var rootCause: Throwable? = this
        while (rootCause?.cause != null) {
            rootCause = rootCause.cause
        }
        return rootCause
    }
