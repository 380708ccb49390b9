/*
 * Builds and maintains the row list for a questionnaire screen, revealing questions one at a time
 * and recomputing which questions and options are shown as answers change. loadEnquete must run
 * first; it stores the Enquete, shows the first question and hands the list to the listener.
 * onAction then changes items in response to option checks, text edits, image picks, movie ends
 * and next presses. Single-row replacements go out through onItemChanged and structural changes
 * through onItemsChanged. Visibility is derived only from the current items and
 * watchedQuestionIds, so refreshItems repeats pruning until the list is stable, then renumbers
 * headers and settles whether the last row is Next or Submit.
 */
package app.enquete

import android.graphics.Bitmap
import jp.cyrinix.code.model.Enquete.Question.QuestionType
import jp.cyrinix.code.model.enquete.Enquete
import jp.cyrinix.code.model.enquete.Question
import jp.cyrinix.code.model.enquete.QuestionOption
import jp.cyrinix.code.model.enquete.action.CheckOptionAction
import jp.cyrinix.code.model.enquete.action.EditTextAction
import jp.cyrinix.code.model.enquete.action.EndMovieAction
import jp.cyrinix.code.model.enquete.action.EnqueteAction
import jp.cyrinix.code.model.enquete.action.ImageSelectionEndAction
import jp.cyrinix.code.model.enquete.action.NextQuestionAction
import jp.cyrinix.code.model.enquete.listitem.AnswerListItem
import jp.cyrinix.code.model.enquete.listitem.CheckAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.EnqueteListItem
import jp.cyrinix.code.model.enquete.listitem.FreeAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.ImageAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.MovieListItem
import jp.cyrinix.code.model.enquete.listitem.MultiAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.NextQuestionListItem
import jp.cyrinix.code.model.enquete.listitem.QuestionHeaderListItem
import jp.cyrinix.code.model.enquete.listitem.QuestionListItem
import jp.cyrinix.code.model.enquete.listitem.SingleAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.SubmitAnswerListItem

class EnqueteListPresenter(private val listener: EnqueteListener) {
    /**
     * Callbacks receive the presenter's own items list, not a copy, so a receiver sees later
     * mutations too.
     */
    interface EnqueteListener {
        fun onItemsChanged(newItems: List<EnqueteListItem>)
        /**
         * Used when one row is replaced in place at an unchanged position; insertions and removals
         * are reported through onItemsChanged instead.
         */
        fun onItemChanged(position: Int, newItem: EnqueteListItem)
    }

    companion object {
        /**
         * Matches a row for the option whether or not it is checked, so removing by this clears
         * every row of that option.
         */
        private fun isCheckAnswerForOption(optionId: Int, item: EnqueteListItem) =
            item is CheckAnswerListItem && item.optionId == optionId
        /**
         * Matches every row tied to the question, so removal by this drops its header, movie and
         * answer rows together.
         */
        private fun isItemOfQuestion(question: Question, item: EnqueteListItem) =
            item is QuestionListItem && item.questionId == question.id
        private fun isNavigationItem(item: EnqueteListItem): Boolean =
            item is NextQuestionListItem ||
            item is SubmitAnswerListItem
    }

    /**
     * Set by loadEnquete; calling onAction, refreshItems or getEnquete earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enquete: Enquete
    /**
     * Ids of forceWatch questions whose movie has ended; until a question's id is here, its answer
     * rows are not added and its options count as invisible.
     */
    private val watchedQuestionIds = mutableSetOf<Int>()
    /**
     * The rows in display order: each shown question contributes a header, an optional movie row
     * and answer rows, and the list ends with one Next or Submit row.
     */
    private val items = mutableListOf<EnqueteListItem>()

    /**
     * An option is visible only when its question's dependencies hold, its movie is watched if
     * required, its parent option (if any) is checked, and none of its exclusive options is
     * checked.
     */
    private fun isOptionVisible(option: QuestionOption): Boolean {
        if (!isOptionUnlocked(option)) {
            return false
        }
        if (enquete.questions.any { q: Question ->
                q.id == option.questionId
                        && q.forceWatch
                        && !watchedQuestionIds.contains(option.questionId)
        }) {
            return false
        }
        var result = true
        if (option.parentOptionId != null) {
            if (!items.any { it is CheckAnswerListItem && it.optionId == option.parentOptionId && it.checked }) {
                result = false
            }
        }
        // Every exclusivity is checked, so any single checked one hides the option.
        for (optionExclusivity in option.exclusivities) {
            if (items.any { it is CheckAnswerListItem && it.optionId == optionExclusivity && it.checked }) {
                result = false
            }
        }
        return result
    }

    /**
     * True when any row already exists for the option, checked or not; removeInvalidOptions uses
     * it to avoid adding a duplicate row.
     */
    private fun isOptionChecked(option: QuestionOption): Boolean {
        return items.any { it is CheckAnswerListItem && it.optionId == option.id }
    }

    private fun isOptionUnlocked(option: QuestionOption): Boolean {
        // An option whose question is not in the enquete is treated as unlocked.
        val question = enquete.questions.find { it.id == option.questionId } ?: return true
        return areDependenciesMet(question)
    }

    private fun hasQuestionHeader(question: Question) =
        items.any { it is QuestionHeaderListItem && it.questionId == question.id }

    private fun isChoiceQuestion(question: Question) =
        question.type == QuestionType.SINGLE_ANSWER ||
        question.type == QuestionType.MULTIPLE_ANSWER

    /**
     * Options not found among single- or multiple-answer questions are kept visible, so they are
     * never pruned by removeInvalidOptions.
     */
    private fun isCheckAnswerVisible(item: CheckAnswerListItem): Boolean {
        val availableOptions = enquete.questions
            .filter { isChoiceQuestion(it) }
            .flatMap { it.options }
        val option = availableOptions.find { it.id == item.optionId }
        return if (option != null) isOptionVisible(option) else true
    }

    // いずれかのディペンデンシーの条件を満たしているか
    private fun areDependenciesMet(question: Question): Boolean {
        // Dependencies are OR-ed: one checked source option among several dependencies is enough,
        // and no dependencies means always enabled.
        if (question.dependencies.isEmpty()) return true
        return question.dependencies.any { dep ->
            items.any { item ->
                item is CheckAnswerListItem && item.questionId == dep.src_question_id && item.optionId == dep.src_option_id && item.checked
            }
        }
    }

    // 動画を全て見る必要があるか満たしているか
    private fun isForceWatchSatisfied(question: Question): Boolean {
        return !question.forceWatch || watchedQuestionIds.contains(question.id)
    }

    // 全ての質問に回答済みか
    private fun allQuestionsAnswered(): Boolean {
        // Compares distinct answered questions with every question whose dependencies hold, shown
        // or not. Example: three questions, one with an unmet dependency, gives enabled = 2, so
        // two answered questions are enough.
        val answered = countAnsweredQuestions()
        val enabled = enquete.questions.filter { areDependenciesMet(it) }
        return enabled.size == answered
    }

    /**
     * Movie ends are handled separately because they change watchedQuestionIds rather than answer
     * rows.
     */
    fun onAction(action: EnqueteAction) {
        if (action is EndMovieAction) {
            onMovieEnded(action.questionId)
            return
        }

        var updated = false
        when (action) {
        is CheckOptionAction -> {
            // A single-answer check selects the tapped option and clears the others of the same
            // question; an uncheck event for a single answer changes nothing.
            items.forEachIndexed { position, item ->
                if (item is SingleAnswerListItem) {
                    if (item.questionId == action.questionId && action.checked) {
                        if (item.optionId == action.optionId) {
                            replaceItem(position, SingleAnswerListItem(item.questionId, item.optionId, item.order, item.text, true))
                        } else {
                            replaceItem(position, SingleAnswerListItem(item.questionId, item.optionId, item.order, item.text, false))
                        }
                        updated = true
                    }
                } else if (item is MultiAnswerListItem) {
                    // Multiple-answer rows take the action's checked value for the matching option
                    // only.
                    if (item.questionId == action.questionId && item.optionId == action.optionId) {
                        replaceItem(position, MultiAnswerListItem(item.questionId, item.optionId, item.order, item.text, action.checked))
                        updated = true
                    }
                }
            }
            // Checks drive dependencies, parent options and exclusivities, so questions and
            // options are re-evaluated after any choice row changed.
            if (updated) {
                refreshItems()
            }
            // Submit replaces the last row when every enabled question is answered; otherwise the
            // Next rows are enabled or disabled.
            if (!appendSubmitIfAllAnswered()) {
                updateNextButtons()
            }
        }

        is EditTextAction -> {
            // Text never feeds visibility, which reads only choice rows, so no refreshItems pass
            // is needed here.
            items.forEachIndexed { position, item ->
                if (item is FreeAnswerListItem) {
                    if (item.questionId == action.questionId) {
                        replaceItem(position, FreeAnswerListItem(item.questionId, action.text))
                    }
                }
            }
            if (!appendSubmitIfAllAnswered()) {
                updateNextButtons()
            }
        }

        is NextQuestionAction -> {
            // Picks the first not-yet-shown question, in enquete order, whose dependencies hold;
            // with none left, the list is only re-sent.
            val next = findNextQuestion()
            if (next != null) {
                showQuestion(next)
            }
            listener.onItemsChanged(items)
        }

        is ImageSelectionEndAction -> {
            // Rows are written directly here, so the listener is notified even when the new row
            // would equal the old one.
            items.forEachIndexed { position, item ->
                if (item is ImageAnswerListItem) {
                    if (item.questionId == action.questionId) {
                        var newItem = ImageAnswerListItem(item.questionId, true, action.bitmap)
                        items[position] = newItem
                        listener.onItemChanged(position, newItem)
                    }
                }
            }
            if (!appendSubmitIfAllAnswered()) {
                updateNextButtons()
            }
        }
        }
    }

    /**
     * Skips the write and the notification when the new row equals the current one by the item's
     * equals.
     */
    private fun replaceItem(position: Int, newItem: EnqueteListItem) {
        if (items[position] != newItem) {
            items[position] = newItem
            listener.onItemChanged(position, items[position])
        }
    }

    fun loadEnquete(enquete: Enquete) {
        this.enquete = enquete
        showFirstQuestion()
        listener.onItemsChanged(items)
    }

    private fun showFirstQuestion() {
        if (enquete.questions.isNotEmpty()) {
            showQuestion(enquete.questions[0])
        }
    }

    /**
     * Steps run in this order because addMovieItem looks up the new header and findInsertIndex
     * places answers after the header or movie row; the Next row for this question ends the list.
     */
    private fun showQuestion(question: Question) {
        // 既存の NextQuestionListItem, SubmitAnswerListItem を削除する
        items.removeAll { isNavigationItem(it) }

        insertQuestionHeader(question)
        addMovieItem(question)
        addAnswerItems(question)
        addNextQuestionItem(question)
    }

    /**
     * Headers are kept ordered by question order, so the new header goes before the first header
     * with a larger order, or at the end.
     */
    private fun insertQuestionHeader(question: Question) {
        // order が問題より大きい最初のヘッダまで (そのヘッダを含む) の QuestionHeaderListItem の数と、そのヘッダの位置を求める
        var existingCount = 0
        var position = 0
        // position stays at the index of the first larger header because the loop breaks before
        // incrementing; that header is already counted. Example: [H(1), A, H(5), A] with order 3
        // gives position 2 and existingCount 2, so number 3; refreshItems renumbers after later
        // changes.
        for (item in items) {
            if (item is QuestionHeaderListItem) {
                existingCount++
                if (item.order > question.order) {
                    break
                }
            }
            position++
        }
        val questionHeader = createQuestionHeader(existingCount, question)
        // そのヘッダの直前にヘッダを挿入する。無ければ最後に挿入する
        items.add(position, questionHeader)
    }

    /**
     * The header image is the first question image's URL, or an empty string when there are none.
     */
    private fun createQuestionHeader(existingCount: Int, question: Question) =
        QuestionHeaderListItem(
            question.id,
            question.order,
            existingCount + 1,
            question.question,
            if (question.images.size >= 1) question.images[0].url else ""
        )

    /**
     * Re-derives the visible questions and options from the current answers, renumbers headers and
     * fixes the closing row; public so callers can force a re-evaluation.
     */
    fun refreshItems() {
        var numbersUpdated = false
        var updated = false
        var doRetry = false

        // Removing or adding a question changes which options are unlocked, and checked options
        // can enable or disable questions, so both passes repeat until neither changes anything.
        do {
            doRetry = pruneInvalidQuestions()
            if (doRetry) {
                numbersUpdated = true
            }

            // Evaluated with the pass result on the left so removeInvalidOptions always runs, even
            // when questions already changed.
            doRetry = removeInvalidOptions() || doRetry
            if (doRetry) {
                updated = true
            }
        } while (doRetry)

        // 状態が変化したら、必要に応じてアイテムを調整
        if (items.any { it is SubmitAnswerListItem }) {
            // A Submit row is turned back into an enabled Next row tied to the last header once an
            // answer is removed or a new question appears.
            if (!allQuestionsAnswered()) {
                // SUBMITがある場合全ての項目が埋まっていなければNEXTに差し替え
                val header = items.findLast { it is QuestionHeaderListItem } as QuestionHeaderListItem
                items[items.size - 1] = NextQuestionListItem(header.questionId, true)
                updated = true
            }
        }

        // 必要な場合、問題の番号を更新する
        if (numbersUpdated) {
            // Numbers restart at 1 in list order, so headers are numbered 1, 2, 3 regardless of
            // question order gaps.
            var no = 1
            items.forEachIndexed { position, item ->
                if (item is QuestionHeaderListItem) {
                    if (item.number != no) {
                        items[position] = QuestionHeaderListItem(item.questionId, item.order, no, item.text, item.imageURL)
                    }
                    no++
                }
            }
        }

        // Only structural changes are broadcast here; later button updates go through replaceItem
        // one row at a time.
        if (updated) {
            listener.onItemsChanged(items)
        }

        if (!appendSubmitIfAllAnswered()) {
            updateNextButtons()
        }
    }

    /**
     * Only a forceWatch question not yet watched passes, so a repeated end event for the same
     * movie is ignored.
     */
    private fun onMovieEnded(questionId: Int) {
        val question = enquete.questions.find {
            it.id == questionId && it.forceWatch && !watchedQuestionIds.contains(questionId)
        } ?: return
        watchedQuestionIds.add(questionId)
        // Answer rows skipped while the movie was unwatched are added now that the force-watch
        // condition is met.
        addAnswerItems(question)
        val index = items
            .indexOfFirst { it is MovieListItem && it.questionId == questionId }
        // The movie row always follows its header, so a found index is at least 1; its last flag,
        // set true at creation for unwatched forceWatch movies, is cleared.
        if (index > 0) {
            val movie = items[index] as MovieListItem
            items[index] = MovieListItem(movie.questionId, movie.imageURL, movie.youtubeId, false)
        }
        listener.onItemsChanged(items)
    }

    /**
     * Returns true when any option row was removed or added, which tells refreshItems to run
     * another pass.
     */
    private fun removeInvalidOptions() : Boolean {
        val invalidArray = mutableListOf<Int>()
        items.forEach { item ->
            if (item is CheckAnswerListItem && !isCheckAnswerVisible(item))
                invalidArray.add(item.optionId)
        }
        // The last header holds the largest shown order because headers are inserted in order; -1
        // means nothing is shown, so no options qualify.
        val currentNumber = (
            items.findLast{ it is QuestionHeaderListItem } as? QuestionHeaderListItem
        )?.order ?: -1
        // Only options of questions up to the furthest shown one may be re-added; invisible
        // options of unshown questions fail isOptionVisible through their dependencies.
        val enableOptions = enquete.questions
            .filter { isChoiceQuestion(it) && it.order <= currentNumber }
            .flatMap { it.options }
        val additionalOptions = enableOptions
            .filter { isOptionVisible(it) }
            .filter { !isOptionChecked(it) }
        // Removal runs before additions so insert positions come from the pruned list.
        invalidArray.forEach { optionId -> items.removeAll { isCheckAnswerForOption(optionId, it) } }
        additionalOptions.forEach { addOptionItem(it) }
        return (invalidArray.isNotEmpty() || additionalOptions.isNotEmpty())
    }

    /**
     * Drops shown questions whose dependencies no longer hold, then shows hidden ones that became
     * enabled and lie before the furthest shown question; returns true on any change.
     */
    private fun pruneInvalidQuestions() : Boolean {
        val invalidQuestions = enquete.questions
            .filter { hasQuestionHeader(it) && !areDependenciesMet(it) }
        // Removing a question's rows can also drop the last Next row only if it belongs to that
        // question; showQuestion below appends a fresh one.
        invalidQuestions.forEach { question -> items.removeAll { isItemOfQuestion(question, it) }}
        val currentNumber = (
            items.findLast{ it is QuestionHeaderListItem } as? QuestionHeaderListItem
        )?.order ?: -1
        // Questions beyond the furthest shown order stay hidden until the user presses Next.
        val additionalQuestions = enquete.questions
            .filter { !hasQuestionHeader(it) && areDependenciesMet(it) && it.order <= currentNumber }
        additionalQuestions.forEach { if (it.order <= currentNumber) showQuestion(it) }
        return (invalidQuestions.isNotEmpty() || additionalQuestions.isNotEmpty())
    }

    /**
     * Returns the insert index, or 0 when the option's type is neither single nor multiple answer
     * and nothing is added.
     */
    private fun addOptionItem(option: QuestionOption): Int {
        if (option.type == QuestionType.SINGLE_ANSWER) {
            return addSingleAnswerItem(option)
        } else if (option.type == QuestionType.MULTIPLE_ANSWER) {
            return addMultiAnswerItem(option)
        }
        return 0
    }

    /**
     * Answer rows are withheld while a required movie is unwatched; onMovieEnded calls this again
     * afterwards.
     */
    private fun addAnswerItems(question: Question) {
        if (question.type == QuestionType.SINGLE_ANSWER) {
            for (option in question.options) {
                if (!isForceWatchSatisfied(question)) {
                    break
                }
                if (!isOptionVisible(option)) continue
                addSingleAnswerItem(option)
            }
        } else if (question.type == QuestionType.MULTIPLE_ANSWER) {
            for (option in question.options) {
                if (!isForceWatchSatisfied(question)) {
                    break
                }
                if (!isOptionVisible(option)) continue
                addMultiAnswerItem(option)
            }
        } else if (question.type == QuestionType.FREE_ANSWER) {
            if (!isForceWatchSatisfied(question)) {
                return
            }
            addFreeAnswerItem(question)
        } else if (question.type == QuestionType.IMAGE_ANSWER) {
            if (!isForceWatchSatisfied(question)) {
                return
            }
            addImageAnswerItem(question)
        }
    }

    /**
     * Starts disabled; updateNextButtons enables it once every shown question is answered.
     */
    private fun addNextQuestionItem(question: Question) {
        val newItem = NextQuestionListItem(question.id, false)
        items.add(newItem)
    }

    /**
     * Only youtube movies with a non-empty identifier produce a row, placed directly after the
     * question's header, with a thumbnail URL built from the identifier.
     */
    private fun addMovieItem(question: Question) {
        val headerIndex = items
            .indexOfFirst { it is QuestionHeaderListItem && it.questionId == question.id }
        if (headerIndex >= 0) {
            if (question.movieProvider == "youtube" && question.movieIdentifer.isNotEmpty()) {
                val newItem = MovieListItem(
                    question.id,
                    "https://img.youtube.com/vi/${question.movieIdentifer}/hqdefault.jpg",
                    question.movieIdentifer,
                    question.forceWatch && !watchedQuestionIds.contains(question.id)
                )
                val insertPos = headerIndex + 1
                items.add(insertPos, newItem)
            }
        }
    }

    /**
     * Starts unchecked and is placed among the question's rows by option order.
     */
    private fun addSingleAnswerItem(option: QuestionOption): Int {
        val newItem = SingleAnswerListItem(option.questionId, option.id, option.order, option.text, false)
        val insertPos = findInsertIndex(option.questionId, option.order)
        items.add(insertPos, newItem)
        return insertPos
    }

    private fun addMultiAnswerItem(option: QuestionOption): Int {
        val newItem = MultiAnswerListItem(option.questionId, option.id, option.order, option.text, false)
        val insertPos = findInsertIndex(option.questionId, option.order)
        items.add(insertPos, newItem)
        return insertPos
    }

    private fun addFreeAnswerItem(question: Question) {
        val newItem = FreeAnswerListItem(question.id, "")
        val insertPos = findInsertIndex(question.id, 0)
        items.add(insertPos, newItem)
    }

    private fun addImageAnswerItem(question: Question) {
        // A 1x1 placeholder bitmap stands in until ImageSelectionEndAction supplies the chosen
        // image and marks the row answered.
        var bitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        var newItem = ImageAnswerListItem(question.id, false, bitmap)
        val insertPos = findInsertIndex(question.id, 0)
        items.add(insertPos, newItem)
    }

    /**
     * Without a header or movie row for the question, the row is appended at the end of the list.
     */
    private fun findInsertIndex(questionId: Int, order: Int): Int {
        // questionId に対応するヘッダユニットを検索し、そのインデックスから +1 する
        val headerIndex = items.indexOfLast {
            (it is QuestionHeaderListItem || it is MovieListItem) &&
            it.questionId == questionId
        }
        var insertPos = if (headerIndex < 0) items.size else headerIndex + 1
        // 既に存在する AnswerListItem で、order が新しい item の order と等しいかそれ以下の場合はスキップ
        while (insertPos < items.size) {
            // Stops at the first non-answer row, so rows never spill into the next question.
            // Example: header at 3, answers of order 1, 2, 4 at 4–6, new order 3 gives index 6;
            // free and image answers pass order 0 and land right after the header or movie.
            val item = items[insertPos]
            if (item !is AnswerListItem) {
                return insertPos
            }
            if (item.order > order) {
                return insertPos
            }
            insertPos++
        }
        return insertPos
    }

    /**
     * Counts distinct question ids, so several checked multiple-answer options count once; empty
     * text and the placeholder image count as unanswered.
     */
    private fun countAnsweredQuestions(): Int {
        val answered = mutableSetOf<Int>()
        items.forEach { item ->
            if (item is SingleAnswerListItem) {
                if (item.checked) {
                    answered.add(item.questionId)
                }
            }
            if (item is MultiAnswerListItem) {
                if (item.checked) {
                    answered.add(item.questionId)
                }
            }
            if (item is FreeAnswerListItem) {
                if (item.text.isNotEmpty()) {
                    answered.add(item.questionId)
                }
            }
            if (item is ImageAnswerListItem) {
                if (item.answered) {
                    answered.add(item.questionId)
                }
            }
        }
        return answered.size
    }

    /**
     * Compares shown headers with answered questions, unlike allQuestionsAnswered, so Next can be
     * enabled while later questions remain.
     */
    private fun updateNextButtons() {
        val questionCount = countQuestionHeaders()
        val answeredCount = countAnsweredQuestions()
        if (questionCount == answeredCount) {
            items.mapIndexed { index, item ->
                if (item is NextQuestionListItem) {
                    replaceItem(index, NextQuestionListItem(item.questionId, true))
                }
            }
        } else {
            // Tracks the latest header seen so a Submit row becomes a disabled Next for the
            // question before it.
            var questionNumber: QuestionHeaderListItem? = null
            items.mapIndexed { index: Int, item: EnqueteListItem ->
                when (item) {
                is QuestionHeaderListItem ->
                    questionNumber = item
                is NextQuestionListItem ->
                    replaceItem(index, NextQuestionListItem(item.questionId, false))
                is SubmitAnswerListItem ->
                    if (questionNumber != null) {
                        replaceItem(index, NextQuestionListItem(questionNumber!!.questionId, false))
                    }
                }
            }
        }
    }

    private fun countQuestionHeaders(): Int {
        return items.count { it is QuestionHeaderListItem}
    }

    /**
     * Searches in enquete order, so a skipped earlier question whose dependency becomes met is
     * offered before later ones.
     */
    private fun findNextQuestion(): Question? {
        return enquete.questions.find {
            !items.any { item -> item is QuestionHeaderListItem && item.questionId == it.id } &&
            areDependenciesMet(it)
        }
    }

    /**
     * Overwrites the last row, which showQuestion leaves as the Next row, so the Submit row takes
     * its place.
     */
    private fun appendSubmitIfAllAnswered(): Boolean {
        if (allQuestionsAnswered()) {
            val newItem = SubmitAnswerListItem()
            replaceItem(items.size - 1, newItem)
            return true
        }
        return false
    }

    /**
     * Returns the live internal list typed as read-only; it reflects every later change.
     */
    fun getItems(): List<EnqueteListItem> {
        return items
    }

    fun getEnquete(): Enquete {
        return enquete
    }
}
