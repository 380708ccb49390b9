package files

/**
 * Base of the file helpers.
 */
open class FileLevel
