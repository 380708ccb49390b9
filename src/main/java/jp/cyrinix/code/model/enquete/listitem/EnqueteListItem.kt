/*
 * Root type of the survey list rows; it holds no state.
 */
package jp.cyrinix.code.model.enquete.listitem

abstract class EnqueteListItem
