package seltano

import app.ui.error.AquosErrorType

/**
 * A null seltaNoNumber means not yet fetched, while an empty one means fetched but unregistered.
 */
data class ObriRoState(
    val seltaNoNumber: String? = null,
    val cover: Cover = Cover.Nothing
) {
    sealed class Cover {
        data object Nothing : Cover()

        data object ConfirmUnregisterDialog : Cover()

        data object Progress : Cover()

        data object NetworkErrorDialog : Cover()

        data class AquosErrorDialog(val type: AquosErrorType) : Cover()
    }

    /**
     * Built once per instance; copy() makes a new instance, so a changed number yields a fresh
     * list.
     */
    val items: List<Section> by lazy { buildItems(this) }

    companion object {
        private fun buildItems(state: ObriRoState): List<Section> {
            val items: MutableList<Section> = mutableListOf()

            // About always comes first, so items is never empty.
            items += Section.AboutSectionItem

            // No section for the number until it has been fetched
            state.seltaNoNumber?.let { seltaNoNumber ->
                if (seltaNoNumber.isEmpty()) {
                    items += Section.UnregisteredSection
                } else {
                    items += Section.RegisteredSection(seltaNoNumber)
                }
            }

            return items
        }
    }
}
