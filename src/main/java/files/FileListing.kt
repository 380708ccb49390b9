/*
 * Returns the entries of a directory that match a glob (default "*") as a list, and closes the
 * directory stream before returning.
 */
package files

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

class FileListing : FileLevel() {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun listFiles(path: Path, glob: String = "*"): List<Path> {
            return Files.newDirectoryStream(path, glob).use { it.toList() }
        }
    }
}
