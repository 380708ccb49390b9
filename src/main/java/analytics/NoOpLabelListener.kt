/*
 * Implements LabelListener by ignoring every label it receives.
 */
package analytics

class NoOpLabelListener : LabelListener {
    override fun onLabel(label:String) {}
}
