/*
 * Maps resource names to the fields the code reads. View ids sit at the top level, and the nested
 * IdIds, LayoutIds and StringIds objects hold more view ids, three layouts and four strings. Every
 * field is @JvmField, so Java reads ResourceIds.name or ResourceIds.IdIds.name as a static field.
 * Many view ids appear more than once, here and in the other id objects, under the same or a
 * different name; since each copies one R.id value, any of them yields the same int. The nested
 * LayoutIds and StringIds share their names with the top-level app.res objects but hold different
 * fields.
 */
package app.res

import jp.cyrinix.code.R

/**
 * Resource ids under the names the code uses: view ids and layouts at the top level, and by kind
 * in the nested objects.
 */
object ResourceIds {
    @JvmField
    val caption = R.id.caption

    /**
     * A view id, for findViewById. LayoutIds.circle_image of the same name is a layout id, and
     * both are Ints, so a mix-up still compiles.
     */
    @JvmField
    val circle_image = R.id.circle_image

    @JvmField
    val circle_view = R.id.circle_view

    @JvmField
    val content_barrier = R.id.content_barrier

    @JvmField
    val content_divider = R.id.content_divider

    @JvmField
    val content_footer = R.id.content_footer

    @JvmField
    val content_footer_divider = R.id.content_footer_divider

    @JvmField
    val content_frame_bottom = R.id.content_frame_bottom

    @JvmField
    val content_frame_end = R.id.content_frame_end

    @JvmField
    val content_frame_start = R.id.content_frame_start

    @JvmField
    val content_inner_layout = R.id.content_inner_layout

    @JvmField
    val content_label_a = R.id.content_label_a

    @JvmField
    val content_label_b = R.id.content_label_b

    @JvmField
    val content_layout = R.id.content_layout

    @JvmField
    val content_primary_text = R.id.content_primary_text

    @JvmField
    val content_scroll_view = R.id.content_scroll_view

    @JvmField
    val content_secondary_text = R.id.content_secondary_text

    @JvmField
    val content_spacer = R.id.content_spacer

    @JvmField
    val content_spacer_end = R.id.content_spacer_end

    @JvmField
    val content_value_a = R.id.content_value_a

    @JvmField
    val content_value_b = R.id.content_value_b

    /**
     * Same R.id.divider as IdIds.divider, so either field finds the same view.
     */
    @JvmField
    val divider = R.id.divider

    /**
     * Same R.id.guideline as IdIds.guideline.
     */
    @JvmField
    val guideline = R.id.guideline

    @JvmField
    val header_divider = R.id.header_divider

    @JvmField
    val header_frame_end = R.id.header_frame_end

    @JvmField
    val header_frame_start = R.id.header_frame_start

    @JvmField
    val header_icon = R.id.header_icon

    @JvmField
    val header_panel = R.id.header_panel

    @JvmField
    val header_spacer = R.id.header_spacer

    @JvmField
    val header_text_primary = R.id.header_text_primary

    @JvmField
    val header_text_secondary = R.id.header_text_secondary

    /**
     * Same R.id.icon as app.res.binding.ViewIds.icon.
     */
    @JvmField
    val icon = R.id.icon

    @JvmField
    val image = R.id.image

    @JvmField
    val image_view = R.id.image_view

    /**
     * Same R.id.label as app.resourceids.ViewIds.labelId.
     */
    @JvmField
    val label = R.id.label

    @JvmField
    val linear_layout = R.id.linear_layout

    @JvmField
    val list_container = R.id.list_container

    @JvmField
    val list_divider = R.id.list_divider

    /**
     * Same R.id.pager as app.resourceids.ViewIds.pagerId.
     */
    @JvmField
    val pager = R.id.pager

    @JvmField
    val panel_container = R.id.panel_container

    @JvmField
    val panel_divider = R.id.panel_divider

    @JvmField
    val panel_title = R.id.panel_title

    /**
     * Same R.id.progress_bar as IdIds.progressBar.
     */
    @JvmField
    val progress_bar = R.id.progress_bar

    /**
     * Same R.id.recycler_view as app.res.binding.ViewIds.recyclerView.
     */
    @JvmField
    val recycler_view = R.id.recycler_view

    /**
     * The only camel-case name at this level; it still maps to secondary_image.
     */
    @JvmField
    val secondaryImage = R.id.secondary_image

    @JvmField
    val single_image = R.id.single_image

    @JvmField
    val subtitle = R.id.subtitle

    @JvmField
    val table = R.id.table

    @JvmField
    val text = R.id.text

    /**
     * Same R.id.title as app.res.binding.ViewIds.title; subtitle likewise matches that object's
     * subtitle.
     */
    @JvmField
    val title = R.id.title

    /**
     * R.id.toolbar is also IdIds.toolbar and app.res.binding.ViewIds.toolbar; all three give one
     * int.
     */
    @JvmField
    val toolbar = R.id.toolbar

    /**
     * Camel-case view ids. The divider, guideline, toolbar and progress bar ids from the top level
     * repeat here with the same values.
     */
    object IdIds {
        @JvmField
        val actionText = R.id.action_text

        @JvmField
        val badgeIconLeft = R.id.badge_icon_left

        @JvmField
        val badgeIconRight = R.id.badge_icon_right

        @JvmField
        val barcodeFrameQ = R.id.barcode_frame_q

        @JvmField
        val candidateHintView = R.id.candidate_hint_view

        /**
         * A view id; LayoutIds.candidateList below is the layout of the same name.
         */
        @JvmField
        val candidateList = R.id.candidate_list

        @JvmField
        val chanceRow = R.id.chance_row

        @JvmField
        val closeText = R.id.close_text

        @JvmField
        val containerLayout = R.id.container_layout

        @JvmField
        val contentFrame = R.id.content_frame

        @JvmField
        val detailGroup = R.id.detail_group

        @JvmField
        val divider = R.id.divider

        @JvmField
        val dividerBottom = R.id.divider_bottom

        @JvmField
        val dividerTop = R.id.divider_top

        @JvmField
        val frameD = R.id.frame_d

        @JvmField
        val frameH = R.id.frame_h

        @JvmField
        val frameM = R.id.frame_m

        @JvmField
        val frameN = R.id.frame_n

        @JvmField
        val frameP = R.id.frame_p

        @JvmField
        val frameQ = R.id.frame_q

        @JvmField
        val frameR = R.id.frame_r

        @JvmField
        val groupA = R.id.group_a

        @JvmField
        val groupG = R.id.group_g

        @JvmField
        val groupR = R.id.group_r

        @JvmField
        val guideContentFrame = R.id.guide_content_frame

        @JvmField
        val guideDivider = R.id.guide_divider

        @JvmField
        val guideFrame = R.id.guide_frame

        @JvmField
        val guideIcon = R.id.guide_icon

        @JvmField
        val guideList = R.id.guide_list

        @JvmField
        val guideRow = R.id.guide_row

        @JvmField
        val guideTitleText = R.id.guide_title_text

        @JvmField
        val guideline = R.id.guideline

        @JvmField
        val helpText = R.id.help_text

        @JvmField
        val iconPrimary = R.id.icon_primary

        @JvmField
        val iconT = R.id.icon_t

        @JvmField
        val iconX = R.id.icon_x

        @JvmField
        val labelA = R.id.label_a

        @JvmField
        val labelB = R.id.label_b

        @JvmField
        val labelC = R.id.label_c

        @JvmField
        val labelE = R.id.label_e

        @JvmField
        val labelPrimary = R.id.label_primary

        @JvmField
        val labelS = R.id.label_s

        @JvmField
        val leftIcon = R.id.left_icon

        @JvmField
        val orangeChanceLine = R.id.orange_chance_line

        @JvmField
        val progressBar = R.id.progress_bar

        @JvmField
        val rightIcon = R.id.right_icon

        @JvmField
        val spaceP = R.id.space_p

        @JvmField
        val spaceW = R.id.space_w

        @JvmField
        val subtitleText = R.id.subtitle_text

        @JvmField
        val switchGuideView = R.id.switch_guide_view

        /**
         * Same R.id.title_text as app.res.binding.ViewIds.titleText, but not the top-level title,
         * which is R.id.title.
         */
        @JvmField
        val titleText = R.id.title_text

        @JvmField
        val toolbar = R.id.toolbar

        @JvmField
        val valueM = R.id.value_m

        @JvmField
        val valueN = R.id.value_n

        @JvmField
        val valueO = R.id.value_o

        @JvmField
        val valueU = R.id.value_u

        @JvmField
        val valueV = R.id.value_v

        @JvmField
        val valueY = R.id.value_y

        @JvmField
        val valueZ = R.id.value_z

        @JvmField
        val yellowChanceLine = R.id.yellow_chance_line
    }

    /**
     * Inside ResourceIds, an unqualified LayoutIds means this object, which has only three
     * layouts; code there that wants app.res.LayoutIds must qualify it.
     */
    object LayoutIds {
        @JvmField
        val barcodeChance = R.layout.barcode_chance

        @JvmField
        val candidateList = R.layout.candidate_list

        @JvmField
        val switchGuide = R.layout.switch_guide

    }

    /**
     * In the same way, this shadows app.res.StringIds inside ResourceIds; the two hold different
     * strings.
     */
    object StringIds {
        /**
         * This is R.string.category_separator, while app.res.StringIds.categorySeparator is
         * purchase_category_separator, so the same field name gives a different string depending
         * on which StringIds is imported.
         */
        @JvmField
        val categorySeparator = R.string.category_separator

        @JvmField
        val emptyPathDefaultTail = R.string.empty_path_default_tail

        @JvmField
        val emptyPathFlaggedTail = R.string.empty_path_flagged_tail

        @JvmField
        val emptyPathHead = R.string.empty_path_head
    }
}
