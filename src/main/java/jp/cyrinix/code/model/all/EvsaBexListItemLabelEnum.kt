/*
 * Three label kinds: NEW, FOR_YOU and PROGRESS, with no attached fields.
 */
package jp.cyrinix.code.model.all

enum class EvsaBexListItemLabelEnum {
    NEW,
    FOR_YOU,
    PROGRESS,
}
