/*
 * Declares an abstract class that cannot be instantiated; its only member is an empty companion
 * object.
 */
package jp.cyrinix.code.view.term

abstract class TermsOfServiceActivityAlias private constructor() {
  companion object
}
