/*
 * Settings screen that binds a sound switch and two pairs of mode buttons to
 * CodePreferenceManager. onCreate sets each control from the stored value before attaching its
 * listener, so restoring the state neither saves nor tracks anything. Each user change writes the
 * preference at once and reports an analytics event. The sound switch also shows a confirmation
 * toast.
 */
package jp.cyrinix.code.view.config

import analytics.Analytics
import android.os.Bundle
import android.widget.Toast
import binding.ConfigBinding
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.view.BaseDetailActivity
import org.koin.android.ext.android.inject
import app.preference.CodePreferenceManager

class ConfigActivity : BaseDetailActivity(){

    private val settings: CodePreferenceManager by inject()

    private val tracker: Analytics by inject()

    private lateinit var binding: ConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showBackButton()

        binding.soundSwitch.isChecked = settings.isSoundEnabled()
        binding.soundSwitch.setOnCheckedChangeListener {
             _,  isChecked ->
            settings.setSoundEnabled(isChecked)
            trackSoundSetting("sound", isChecked)
            Toast.makeText(
                this,
                if(isChecked) "効果音ありに設定しました" else "効果音なしに設定しました",
                Toast.LENGTH_SHORT
            )
            .show()
        }

        // Any stored version other than 1 selects mode two.
        if(1 == settings.getStillCameraControlVersion()){
            binding.stillCameraModeOne.isChecked = true
        }
        else{
            binding.stillCameraModeTwo.isChecked = true
        }

        binding.stillCameraModeOne.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                settings.setStillCameraControlVersion(1)
                tracker.track("config_still_camera_control", 1)
            }
        }
        binding.stillCameraModeTwo.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                settings.setStillCameraControlVersion(2)
                tracker.track("config_still_camera_control", 2)
            }
        }


        if(1 == settings.getBarcodeCameraControlVersion()){
            binding.scannerModeOne.isChecked = true
        }
        else{
            binding.scannerModeTwo.isChecked = true
        }

        binding.scannerModeOne.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                settings.setBarcodeCameraControlVersion(1)
                tracker.track("switchScannerFromConfig", 1)
            }
        }
        binding.scannerModeTwo.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                settings.setBarcodeCameraControlVersion(2)
                tracker.track("switchScannerFromConfig", 2)
            }
        }
    }

    /**
     * Sends a "config" event through CODE's event tracker, mapping name to "1" when on and "0"
     * when off. This is a different tracker from the injected one.
     */
    private fun trackSoundSetting(name :String, isChecked :Boolean) {

        CODE.getEventTracker().trackEvent("config",
            hashMapOf(name to (if (isChecked) "1" else "0"))
        )
    }
}
