/*
 * An abstract class whose private constructor blocks instances from outside, carrying only an
 * empty companion object.
 */
package jp.cyrinix.code.view.mivetor

abstract class MiveTorActivityAlias private constructor() {

    companion object
}
