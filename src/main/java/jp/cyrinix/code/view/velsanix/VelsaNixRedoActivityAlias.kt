/*
 * An abstract type with a private constructor and an empty companion; nothing can instantiate it.
 */
package jp.cyrinix.code.view.velsanix

abstract class VelsaNixRedoActivityAlias private constructor() {

    companion object
}
