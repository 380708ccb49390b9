/*
 * Declares an empty sealed class; its subclasses must be in the same package and module.
 */
package support

sealed class AbstractBase
