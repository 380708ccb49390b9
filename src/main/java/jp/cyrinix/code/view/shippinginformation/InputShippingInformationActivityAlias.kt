/*
 * Uninstantiable abstract type exposing only an empty companion object.
 */
package jp.cyrinix.code.view.shippinginformation

abstract class InputShippingInformationActivityAlias private constructor() {
    companion object
}
