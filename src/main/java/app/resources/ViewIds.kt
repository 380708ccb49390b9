/*
 * Gives the screens' view ids from the generated R class under the names the code reads them by,
 * covering toolbars, pagers, survey rows, the movie player and similar containers.
 */
package app.resources

import jp.cyrinix.code.R

/**
 * View id resources under the names the code uses.
 */
object ViewIds {
    @JvmField
    val action_close = R.id.action_close

    @JvmField
    val background = R.id.background

    @JvmField
    val bottom = R.id.bottom

    @JvmField
    val box = R.id.box

    @JvmField
    val doneMenuItem = R.id.done_menu_item

    /**
     * The enquete entries are views of the survey rows: header, question image, free, image,
     * single and multiple answer controls, and the next and submit areas.
     */
    @JvmField
    val enqueteFreeAnswerContainer = R.id.enquete_free_answer_container

    @JvmField
    val enqueteFreeAnswerEditText = R.id.enquete_free_answer_edit_text

    @JvmField
    val enqueteHeaderContainer = R.id.enquete_header_container

    @JvmField
    val enqueteHeaderTextView = R.id.enquete_header_text_view

    @JvmField
    val enqueteImageAnswerContainer = R.id.enquete_image_answer_container

    @JvmField
    val enqueteImageAnswerImageView = R.id.enquete_image_answer_image_view

    @JvmField
    val enqueteMultiAnswerCheckBox = R.id.enquete_multi_answer_check_box

    /**
     * The next-question step has separate disabled and enabled buttons, each with its own id,
     * rather than one button that is toggled.
     */
    @JvmField
    val enqueteNextQuestionButtonDisabled = R.id.enquete_next_question_button_disabled

    @JvmField
    val enqueteNextQuestionButtonEnabled = R.id.enquete_next_question_button_enabled

    @JvmField
    val enqueteNextQuestionContainer = R.id.enquete_next_question_container

    @JvmField
    val enqueteQuestionImageView = R.id.enquete_question_image_view

    @JvmField
    val enqueteSingleAnswerRadioButton = R.id.enquete_single_answer_radio_button

    @JvmField
    val enqueteSubmitAnswerContainer = R.id.enquete_submit_answer_container

    @JvmField
    val forceWatchLabel = R.id.force_watch_label

    @JvmField
    val fragmentContainer = R.id.fragment_container

    @JvmField
    val frameLayout = R.id.frame_layout

    @JvmField
    val fullscreenContainer = R.id.fullscreen_container

    @JvmField
    val image = R.id.image

    @JvmField
    val light = R.id.light

    @JvmField
    val maker = R.id.maker

    @JvmField
    val movieContainer = R.id.movie_container

    @JvmField
    val movieThumbnail = R.id.movie_thumbnail

    @JvmField
    val name = R.id.name

    @JvmField
    val page_indicator = R.id.page_indicator

    @JvmField
    val spacer = R.id.spacer

    @JvmField
    val toolbar = R.id.toolbar

    @JvmField
    val update = R.id.update

    @JvmField
    val view_pager = R.id.view_pager

    @JvmField
    val youtubePlayer = R.id.youtube_player
}
