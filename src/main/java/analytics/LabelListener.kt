package analytics

/**
 * Told each label a detector recognises; NoOpLabelListener ignores them.
 */
interface LabelListener {
    fun onLabel(label: String)
}
