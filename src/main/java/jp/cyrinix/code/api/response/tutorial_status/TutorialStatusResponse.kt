/*
 * Holds five Date fields, each nullable, so any one of them may be missing while the others are
 * set.
 */
package jp.cyrinix.code.api.response.tutorial_status

import java.util.Date

data class TutorialStatusResponse(
    val purchase: Date?,
    val quest: Date?,
    val review: Date?,
    val scan: Date?,
    val purchaseTutorial: Date?
)
