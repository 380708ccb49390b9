package common

/**
 * Marks a class whose name must be kept as written.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class KeepAnnotation
