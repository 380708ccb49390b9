/*
 * Holds the views of one questionnaire row, together with an EnqueteController of its own that
 * wraps the shared listener. Every lookup uses !!, so the row layout must contain each id or
 * construction throws. The adapter shows and fills these views for each item. The click handlers
 * set here once forward to the controller, whose question and option ids the adapter updates on
 * every bind.
 */
package app.enquete.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.enquete.EnqueteController
import app.resources.ColorIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.cyrinix.code.view.common.HDImageView
import jp.cyrinix.code.view.common.HDSpacerView

class EnqueteViewHolder(
  view: View,
  val listener: EnqueteController.Listener
) : RecyclerView.ViewHolder(view) {
  /**
   * Each holder has its own controller, and its ids change on each bind, so it always reflects the
   * row currently shown.
   */
  val presenter = EnqueteController(listener)
  val headerContainer: ViewGroup = itemView.findViewById(ViewIds.enqueteHeaderContainer)!!
  val headerText: TextView = itemView.findViewById(ViewIds.enqueteHeaderTextView)!!
  val questionImage: HDImageView = itemView.findViewById(ViewIds.enqueteQuestionImageView)!!
  val movieContainer: ViewGroup = itemView.findViewById(ViewIds.movieContainer)!!
  val movieThumbnail: HDImageView = itemView.findViewById(ViewIds.movieThumbnail)!!
  val spacer: HDSpacerView = itemView.findViewById(ViewIds.spacer)!!
  val forceWatchLabel: TextView = itemView.findViewById(ViewIds.forceWatchLabel)!!
  val singleAnswerRadio: RadioButton = itemView.findViewById(ViewIds.enqueteSingleAnswerRadioButton)!!
  val multiAnswerCheck: CheckBox = itemView.findViewById(ViewIds.enqueteMultiAnswerCheckBox)!!
  val freeAnswerContainer: ViewGroup = itemView.findViewById(ViewIds.enqueteFreeAnswerContainer)!!
  val freeAnswerText: TextView = itemView.findViewById(ViewIds.enqueteFreeAnswerEditText)!!
  val imageAnswerContainer: ViewGroup = itemView.findViewById(ViewIds.enqueteImageAnswerContainer)!!
  val imageAnswerFrame: FrameLayout = itemView.findViewById(ViewIds.frameLayout)!!
  val imageAnswerView: ImageView = itemView.findViewById(ViewIds.enqueteImageAnswerImageView)!!
  val nextQuestionContainer: ViewGroup = itemView.findViewById(ViewIds.enqueteNextQuestionContainer)!!
  val enabledNextButton: FloatingActionButton = itemView.findViewById(ViewIds.enqueteNextQuestionButtonEnabled)!!
  val disabledNextButton: FloatingActionButton = itemView.findViewById(ViewIds.enqueteNextQuestionButtonDisabled)!!
  val submitContainer: ViewGroup = itemView.findViewById(ViewIds.enqueteSubmitAnswerContainer)!!
  /**
   * The hint text and the two colors are read once per holder and reused by the free-answer branch
   * on every bind.
   */
  val placeholderText: CharSequence = itemView.resources.getText(ResourceIds.enqueteCommentHint)
  val placeholderColor: Int = itemView.resources.getColor(ColorIds.c42526E)
  val textColor: Int = itemView.resources.getColor(ColorIds.c00BCD4)

  /**
   * These handlers need no item data, only the controller, so they are attached once here instead
   * of on every bind. The disabled next button gets no handler.
   */
  init {
    spacer.setOnClickListener { presenter.onMovieClick() }
    imageAnswerFrame.setOnClickListener { presenter.onImageSelectionStart() }
    enabledNextButton.setOnClickListener { presenter.onNextQuestion() }
    submitContainer.setOnClickListener { presenter.onSubmitAnswer() }
  }
}
