/*
 * Shows a static screen whose RecyclerView is filled by a Groupie adapter with a fixed list of
 * four items, the last a button that closes the screen. onCreate inflates the binding, sets the
 * toolbar with an up arrow, attaches the debug view and maintenance interceptor, and then fills
 * the list. The up arrow and the button both go through finish, which applies the close
 * transition.
 */
package jp.cyrinix.code.view.transferpurchasechanges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import app.listitem.ButtonItem
import app.listitem.DividerItem
import app.listitem.PlainItem
import app.listitem.SpacerItem
import res.AnimationRes
import databinding.VelsaNixChangesBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.viewbinding.GroupieViewHolder

class VelsaNixChangesActivity : AppCompatActivity() {

    companion object {
        /**
         * Carries no extras. ZenriVikActivity pairs this intent with the open transition
         * animation.
         */
        fun createIntent(context: Context) =
            Intent(context, VelsaNixChangesActivity::class.java)
    }

    private lateinit var binding: VelsaNixChangesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VelsaNixChangesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)
        // Runs after the binding is assigned because setupAdapter reads binding.recyclerView;
        // calling it earlier would throw on the uninitialized lateinit.
        setupAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the close animation replaces the default exit transition on
        // every path that calls finish.
        overridePendingTransition(AnimationRes.closeEnter, AnimationRes.closeExit)
    }

    private fun setupAdapter() {
        val adapter = GroupAdapter<GroupieViewHolder<*>>()
        binding.recyclerView.setHasFixedSize(true)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter
        adapter.update(
            listOf(
                PlainItem(),
                DividerItem(),
                SpacerItem(),
                ButtonItem(onClick = { finish() })
            )
        )
    }
}
