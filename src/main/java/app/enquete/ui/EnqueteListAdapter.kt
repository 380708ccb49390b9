/*
 * Shows a questionnaire as a RecyclerView list that uses one row layout for every kind of item.
 * Binding hides every section of the reused row, then shows and fills only the section that
 * matches the item's type. Each bind also points the holder's EnqueteController at the row's
 * question and option, so that its callbacks report the right ids to the shared listener. Callers
 * supply data through setItems for a full refresh or through replaceItem for a single row.
 */
package app.enquete.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.enquete.EnqueteController
import app.image.ImageLoaderProvider
import app.resources.DrawableResIds
import app.resources.LayoutIds
import jp.cyrinix.code.model.enquete.listitem.EnqueteListItem
import jp.cyrinix.code.model.enquete.listitem.FreeAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.ImageAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.MovieListItem
import jp.cyrinix.code.model.enquete.listitem.MultiAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.NextQuestionListItem
import jp.cyrinix.code.model.enquete.listitem.QuestionHeaderListItem
import jp.cyrinix.code.model.enquete.listitem.SingleAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.SubmitAnswerListItem

class EnqueteListAdapter(
  val lifecycleOwner: LifecycleOwner,
  val listener: EnqueteController.Listener
) : RecyclerView.Adapter<EnqueteViewHolder>() {

  /**
   * The adapter's own list of rows: setItems replaces all of it, and replaceItem swaps one entry.
   */
  private val items: ArrayList<EnqueteListItem> = ArrayList()

  // region override: RecyclerView.Adapter
  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(vh: EnqueteViewHolder, position: Int) {
    val item: EnqueteListItem = items[position]
    vh.presenter.run {
      // A recycled holder may still show another item's sections, so every section is hidden
      // first. forceWatchLabel is not reset here, which is why the movie branch sets it both ways.
      vh.headerContainer.visibility = View.GONE
      vh.questionImage.visibility = View.GONE
      vh.movieContainer.visibility = View.GONE
      vh.singleAnswerRadio.visibility = View.GONE
      vh.multiAnswerCheck.visibility = View.GONE
      vh.freeAnswerContainer.visibility = View.GONE
      vh.imageAnswerContainer.visibility = View.GONE
      vh.nextQuestionContainer.visibility = View.GONE
      vh.enabledNextButton.hide()
      vh.disabledNextButton.hide()
      vh.submitContainer.visibility = View.GONE
      when (item) {
        is QuestionHeaderListItem -> {
          vh.headerContainer.visibility = View.VISIBLE
          // For number 3 and text "Favorite color?", the header reads "Q3. Favorite color?".
          vh.headerText.text = String.format("Q%d. %s", item.number, item.text)
          // An empty URL leaves the image hidden, as the reset above left it.
          if (item.imageURL.isNotEmpty()) {
            vh.questionImage.visibility = View.VISIBLE
            ImageLoaderProvider.INSTANCE.loader
              .fromUriString(item.imageURL)
              .placeholder(DrawableResIds.loading)
              .loadInto(vh.questionImage.context, vh.questionImage)
          }
          setQuestionId(item.questionId)
          setOptionIndex(0)
        }
        is MovieListItem -> {
          vh.movieContainer.visibility = View.VISIBLE
          ImageLoaderProvider.INSTANCE.loader
            .fromUriString(item.imageURL)
            .placeholder(DrawableResIds.loading)
            .loadInto(vh.questionImage.context, vh.movieThumbnail)
          if (item.forceWatch) {
            vh.forceWatchLabel.visibility = View.VISIBLE
          } else {
            vh.forceWatchLabel.visibility = View.GONE
          }
          setQuestionId(item.questionId)
          setOptionIndex(0)
          setMovieUrl(item.youtubeId)
        }
        is SingleAnswerListItem -> {
          vh.singleAnswerRadio.visibility = View.VISIBLE
          vh.singleAnswerRadio.text = item.text
          setQuestionId(item.questionId)
          setOptionIndex(item.optionId)
          // Removing the listener before setting isChecked stops a reused row's restored state
          // from firing onOptionToggled as if the user had tapped it.
          vh.singleAnswerRadio.setOnCheckedChangeListener(null)
          vh.singleAnswerRadio.isChecked = item.checked
          vh.singleAnswerRadio.setOnCheckedChangeListener { _, isChecked ->
            onOptionToggled(isChecked)
          }
        }
        is MultiAnswerListItem -> {
          vh.multiAnswerCheck.visibility = View.VISIBLE
          vh.multiAnswerCheck.text = item.text
          setQuestionId(item.questionId)
          setOptionIndex(item.optionId)
          // The listener is removed for the same reason as in the single-answer branch, so no
          // false onOptionChecked call is made.
          vh.multiAnswerCheck.setOnCheckedChangeListener(null)
          vh.multiAnswerCheck.isChecked = item.checked
          vh.multiAnswerCheck.setOnCheckedChangeListener { _, isChecked ->
            onOptionChecked(isChecked)
          }
        }
        is FreeAnswerListItem -> {
          vh.freeAnswerContainer.visibility = View.VISIBLE
          setQuestionId(item.questionId)
          setOptionIndex(0)
          // An empty answer shows the hint text in placeholderColor, so the row never looks like a
          // typed answer.
          if (item.text.isNotEmpty()) {
            vh.freeAnswerText.text = item.text
            vh.freeAnswerText.setTextColor(vh.textColor)
          } else {
            vh.freeAnswerText.text = vh.placeholderText
            vh.freeAnswerText.setTextColor(vh.placeholderColor)
          }
          vh.freeAnswerContainer.isClickable = true
          // The closure captures this item's text, so it has to be rebuilt on every bind.
          vh.freeAnswerContainer.setOnClickListener {
            onFreeAnswerClick(item.text)
          }
        }
        is ImageAnswerListItem -> {
          vh.imageAnswerContainer.visibility = View.VISIBLE
          setQuestionId(item.questionId)
          setOptionIndex(0)
          vh.imageAnswerView.setImageBitmap(item.bitmap)
        }
        is NextQuestionListItem -> {
          setQuestionId(item.questionId)
          setOptionIndex(0)
          vh.nextQuestionContainer.visibility = View.VISIBLE
          // Exactly one of the two buttons appears, because both were hidden above.
          if (item.enabled) {
            vh.enabledNextButton.show()
          } else {
            vh.disabledNextButton.show()
          }
        }
        is SubmitAnswerListItem -> {
          // The submit row belongs to no question, so the controller's ids are set to 0.
          setQuestionId(0)
          setOptionIndex(0)
          vh.submitContainer.visibility = View.VISIBLE
        }
      }
    }
  }

  /**
   * No view type is used, so every row inflates the same layout, and every holder gets the
   * adapter's listener.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnqueteViewHolder {
    val view: View = LayoutInflater.from(parent.context).inflate(LayoutIds.listItemEnquete, parent, false)
    return EnqueteViewHolder(view, listener)
  }
  // endregion

  // region for items
  fun replaceItem(position: Int, item: EnqueteListItem) {
    // position must lie in 0 until itemCount, or ArrayList throws IndexOutOfBoundsException. Only
    // that one row is rebound.
    items[position] = item
    notifyItemChanged(position)
  }

  fun setItems(items: List<EnqueteListItem>) {
    // The rows are copied in, so later changes to the caller's list do not reach the adapter, and
    // every row is then rebound.
    this.items.clear()
    this.items.addAll(items)
    this.notifyDataSetChanged()
  }
  // endregion

}
