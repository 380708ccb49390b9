/*
 * Declares an empty class whose only member is a companion object.
 */
package jp.cyrinix.code.view.enquete

class NewEnqueteActivityAlias {
    companion object
}
