/*
 * A sealed type with one subclass, EditableV2, which carries only an itemId.
 */
package jp.cyrinix.code.model.commodityinfo

sealed class CommodityInfoV2ReviewEditData {
    data class EditableV2(val itemId: Long) : CommodityInfoV2ReviewEditData()
}
