/*
 * Abstract, externally unconstructible class holding only an empty companion object.
 */
package jp.cyrinix.code.view.tutorial

abstract class NewWelcomeActivityAlias private constructor() {
    companion object
}
