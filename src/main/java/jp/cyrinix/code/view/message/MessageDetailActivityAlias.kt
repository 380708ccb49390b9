/*
 * Empty companion only; the private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.message

abstract class MessageDetailActivityAlias private constructor() {
  companion object COMPANION
}
