/*
 * Hosts the campaign detail screen in a layout with a toolbar whose home icon acts as the up
 * button. An up press is ignored while the fragment in fragment_container reports that it is
 * loading. Otherwise the activity sets RESULT_OK with the result object under the key resultParam
 * and finishes.
 */
package jp.cyrinix.code.view.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import app.binding3.ConstraintToolbarBinding
import resources.R

// キャンペーン詳細画面のアクティビティ
class NewCampaignDetailActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use, so reading it earlier would throw.
     */
    private lateinit var binding: ConstraintToolbarBinding

    //region ライフサイクル

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ビュービンディングを準備
        binding = ConstraintToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ツールバーをサポートアクションバーに指定
        setSupportActionBar(binding.toolbar)

        // アクションバーにホームアイコンを表示
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            // 「アクティビティを終了」を選択したとき
            android.R.id.home -> {
                // The cast throws if the container holds a fragment of another type. An empty
                // container gives null.
                val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NewCampaignDetailFragment?

                // ローディング中でなければ
                if (fragment?.let { it.isLoading() } != true) {
                    val intent = Intent()
                    intent.putExtra("resultParam", NewCampaignDetailResultParam)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                // The up press counts as handled even when it is ignored during loading.
                true
            }

            // その他
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    //endregion
}
