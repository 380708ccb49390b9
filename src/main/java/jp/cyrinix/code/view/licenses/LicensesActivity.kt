/*
 * Shows the list of open-source licenses. On creation it inflates the view binding, sets up the
 * toolbar with an up arrow, reads the bundled licenses.json asset and parses it with Gson into an
 * Artifact. It then gives the libraries to a Groupie adapter, one item each. The binding must be
 * assigned in onCreate before showLicenses touches the RecyclerView. Leaving by finish or by the
 * home button also plays the custom transition.
 */
package jp.cyrinix.code.view.licenses

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import databinding.ActivityLicensesBinding
import debugview.DebugViewHelper
import java.io.BufferedReader
import java.io.InputStreamReader
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import licenses.LibraryLicenseItem
import res.AnimRes
import com.xwray.groupie.GroupieAdapter

class LicensesActivity : AppCompatActivity() {
  companion object
  
  @Keep
  data class Artifact(
    val libraries: List<Library>,
  )
  
  @Keep
  data class Library(
    val libraryName: String,
    val url: String?,
    val copyrightHolder: String,
    val license: String,
    val licenseUrl: String,
  )
  
  lateinit var binding: ActivityLicensesBinding
  val gson = Gson()
  
  /**
   * Lines are appended without their line breaks, so the returned text is the whole asset run
   * together on one line.
   */
  private fun readAsset(assetFileName: String): String {
    val reader = BufferedReader(
      InputStreamReader(
        assets.open(assetFileName),
      )
    )
    val sb = StringBuilder()
    var mLine: String? = reader.readLine()
    
    while (mLine != null) {
      sb.append(mLine)
      mLine = reader.readLine()
    }
    
    reader.close()
    return sb.toString()
  }
  
  private fun showLicenses(artifact: Artifact) {
    binding.recyclerView.setHasFixedSize(true)
    
    // change animations of items
    val animator = binding.recyclerView.itemAnimator as? SimpleItemAnimator
    // With change animations off, items do not cross-fade when adapter.update rebinds them.
    animator?.supportsChangeAnimations = false
    
    // Create the adapter
    val adapter = GroupieAdapter()
    
    // add RecyclerView Adapter
    binding.recyclerView.setAdapter(adapter)
    
    // セット
    val items = artifact.libraries.mapIndexed { index, library ->
      LibraryLicenseItem(
        libraryId = index,
        library = library,
      )
    }
    
    adapter.update(items)
  }
  
  override fun finish() {
    super.finish()
    // This runs after super.finish, so the given enter and exit animations replace the default
    // closing transition.
    overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
  }
  
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    binding = ActivityLicensesBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    DebugViewHelper.attachAppCompat(this)
    MaintenanceInterceptor.check(this, this)
    
    val artifact = gson.fromJson(
      readAsset("licenses.json"),
      Artifact::class.java,
    )
    showLicenses(artifact)
  }
  
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }
  }
}
