package suppression

import platform.PlatformSuppression

open class SuppressionStrategy : PlatformSuppression() {
    object SdkVersion {
        /**
         * The constant value of the field SDK_INT of the class android.os.Build.VERSION.
         * It is null when running on a non-Android JVM.
         */
        @JvmField
        val SDK_INT: Int? = try {
            // Any failure, including a missing class on a plain JVM, leaves SDK_INT null.
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            buildVersionClass.getField("SDK_INT").get(null) as? Int
        } catch (t: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    private fun isSdkAtLeast(sdk: Int): Boolean = SdkVersion.SDK_INT?.let { it >= sdk } ?: true

    // An unknown SDK level (plain JVM) counts as supporting addSuppressed.
    override fun addSuppressed(cause: Throwable, exception: Throwable) =
        if (isSdkAtLeast(19)) cause.addSuppressed(exception)
        else super.addSuppressed(cause, exception)
}
