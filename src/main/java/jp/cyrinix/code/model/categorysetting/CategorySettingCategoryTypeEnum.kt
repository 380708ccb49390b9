package jp.cyrinix.code.model.categorysetting

enum class CategorySettingCategoryTypeEnum {
    DEFAULT,
    CUSTOM,
}
