package customcategory

/**
 * What the custom category editor is sending; NO when nothing.
 */
enum class ExchangeEffect {
    NO,
    REGISTER,
    UPDATE,
    DELETE
}
