/*
 * Category kinds; CUSTOM's typeString is "user", and DEFAULT's is "default".
 */
package jp.cyrinix.code.model.categorysetting

enum class CategorySettingCategoryTypeEnum(val typeString: String) {
    DEFAULT("default"),
    CUSTOM("user"),
}
