/*
 * Root type of the survey actions; it carries no data itself.
 */
package jp.cyrinix.code.model.enquete.action

abstract class EnqueteAction
