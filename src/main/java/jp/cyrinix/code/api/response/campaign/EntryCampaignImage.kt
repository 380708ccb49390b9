/*
 * Holds one entry campaign image as a numeric type id and its URI.
 */
package jp.cyrinix.code.api.response.campaign

data class EntryCampaignImage(
    val image_type_id: Int,
    val uri: String,
) {
    /**
     * True only when image_type_id equals 4; any other id, such as 3, gives false.
     */
    val isEggContentsImage: Boolean
        get() = image_type_id == IMAGE_TYPE_ID_FOR_EGG_CONTENTS

    companion object {
        private const val IMAGE_TYPE_ID_FOR_EGG_CONTENTS = 4
    }
}
