package app.shippinginformation

/**
 * Zip code with address 1 ID and address 2.
 */
data class ZipCodeAndAddress(

    /**
     * ZIP/Postal code, e.g. 123-0045.
     */
    val zipCode: String,

    /**
     * Address 1 ID.
     */
    val address1Id: Int,

    /**
     * Address 2.
     */
    val address2: String
)
