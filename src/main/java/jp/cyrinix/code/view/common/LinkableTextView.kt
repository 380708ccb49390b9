/*
 * Turns every URL that UrlFinder reports in text set on it into a tappable span. setText rebuilds
 * the text as a SpannableString, attaches one ClickableSpan per reported range, and installs a
 * LinkMovementMethod so that taps reach the spans. A tapped URL containing the
 * shipping-information address goes to the registered listener when one is set. Any other URL goes
 * to the UrlOpener injected through Koin.
 */
package jp.cyrinix.code.view.common

import analytics.UrlFinder
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.share.UrlOpener

class LinkableTextView : AppCompatTextView, KoinComponent {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var onShippingInformationUrlClick: ((String)->Unit)? = null

    private val browserViewHelper: UrlOpener by inject<UrlOpener>()

    fun setOnClickInputShippingInformationUrl(listener:((String)->Unit)?) {
        onShippingInformationUrlClick = listener
    }

    /**
     * Only the plain string is kept, so any styling or spans already on the incoming text are
     * dropped.
     */
    override fun setText(text: CharSequence, type: BufferType) {
        val raw = text.toString()
        val spanText = SpannableString(raw)

        UrlFinder.findUrls(raw) { url, start, end ->

            val span = object: ClickableSpan() {
                override fun onClick(view: View) {
                    // The listener is read when the tap happens, so a listener set after the text
                    // still applies to existing links. Matching uses contains, so query strings or
                    // prefixes around the address still match.
                    if (url.contains(SHIPPING_INFORMATION_SCHEME) && onShippingInformationUrlClick != null) {
                       onShippingInformationUrlClick?.invoke(url)
                    } else {
                        browserViewHelper.open(view.context, url)
                    }

                }
            }

            spanText.setSpan(span, start, end, 0)

        }
        super.setText(spanText, type)
        super.setMovementMethod(LinkMovementMethod())
    }

    companion object {
        // Links to this page are handed to the shipping information listener instead of the browser.
        private const val SHIPPING_INFORMATION_SCHEME = "https://contents.example/shipping_informations/index.html"
    }
}
