package licenses

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import jp.cyrinix.code.view.licenses.LicensesActivity
import licenseviews.R
import licenseviews.databinding.ItemLicenseBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class LibraryLicenseItem(val libraryId: Int, val library: LicensesActivity.Library) : BindableItem<ItemLicenseBinding>() {
    override fun getLayout() = R.layout.item_license

    override fun bind(viewBinding: ItemLicenseBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.libraryName.text = library.libraryName
        // Each line of the copyright text is formatted separately and the results are concatenated.
        viewBinding.copyright.text = library.copyrightHolder
            .trim()
            .split("\n")
            .joinToString("") { formatCopyrightLine(context, it) }
            .trim()
        // A null or blank URL hides the view with GONE so it takes no space. The other branch must
        // set VISIBLE again because a recycled row may still be GONE from an earlier bind.
        if (library.url.isNullOrBlank()) {
            viewBinding.url.visibility = View.GONE
        } else {
            viewBinding.url.visibility = View.VISIBLE
            viewBinding.url.text = library.url
        }
        viewBinding.license.text = HtmlCompat.fromHtml(
            context.getString(
                R.string.license_format,
                library.licenseUrl,
                library.license
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Without LinkMovementMethod, the link spans from fromHtml are drawn but do not respond to
        // taps.
        viewBinding.license.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initializeViewBinding(view: View): ItemLicenseBinding {
        return ItemLicenseBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean = when(other) {
        is LibraryLicenseItem -> this.libraryId == other.libraryId && this.library == other.library
        else -> false
    }

    override fun hasSameContentAs(other: Item<*>): Boolean = when(other) {
        is LibraryLicenseItem -> this.libraryId == other.libraryId
        else -> false
    }

    companion object {

        fun formatCopyrightLine(context: Context, it: String): CharSequence {
            return context.getString(R.string.copyright_holder_format, it)
        }
    }
}
