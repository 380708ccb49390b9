/*
 * ObriRoState.items lists About first, then at most one number row.
 */
package seltano

sealed class Section {

    data object UnregisteredSection : Section()

    data class RegisteredSection(
        val seltaNoNumber: String
    ) : Section()

    data object AboutSectionItem : Section()
}
