/*
 * Resolves image, font and raw data files inside one asset directory, and loads images as
 * drawables. Image lookups use a density-aware search that prefers the variant matching the
 * display scale and falls back to other scale variants and to subdirectories. The asynchronous
 * drawable load runs that search and the decode on the background executor, then hands the result
 * to the main-thread executor. Other lookups map a name directly under the asset directory and
 * return null when the file is absent.
 */
package fi.selbenix.maggio.library.assetpacks

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import fi.selbenix.common.ExecutorPool
import fi.selbenix.common.Helpers
import java.io.File
import java.util.concurrent.Executor
import kotlin.math.ceil
import org.apache.commons.io.FilenameUtils

class AssetPack(val assetsDir: String, private val drawableTargetDensity: DisplayMetrics,
                private val displayDpiScale: Float,
                private val mainThreadExecutor: Executor,
                private val backgroundExecutor: Executor) {

    private fun fileSuffixForDpiScale(dpiScale: Int): String = if (dpiScale == 1) "" else "@${dpiScale}x"

    /**
     * Always returns a File, but that file need not exist: when every search misses, the plain
     * path under the asset directory comes back, so callers must check exists().
     */
    private fun loadImageFile(filename: String): File {
        // Rounding up happens before clamping, so a scale of 2.625 picks "@3x" and 1.5 picks
        // "@2x", while 0 or less clamps to 1.
        val dpiScale = ceil(displayDpiScale).toInt()
        val clampedDpiScale = Helpers.clamp(dpiScale, 1, 3)
        val scaleSuffix = fileSuffixForDpiScale(clampedDpiScale)

        val lastSlashIndex = FilenameUtils.indexOfLastSeparator(filename)
        val basename = FilenameUtils.removeExtension(filename.substring(lastSlashIndex + 1))
        val filenameNoExtension = FilenameUtils.removeExtension(filename)
        // Only a dot after the last separator counts as an extension, so "v1.2/logo" has none
        // while "logo.png" gives "png".
        val dotIndex = if (filename.lastIndexOf(".") > lastSlashIndex) filename.lastIndexOf(".") else - 1
        val extension = if (dotIndex == -1) "" else filename.substring(dotIndex + 1)

        // Start by attempting to load the retina resolution file
        val retinaFilename = if (extension.isNotBlank()) filenameNoExtension + scaleSuffix + "." + extension else filenameNoExtension + scaleSuffix
        val retinaFile = File(assetsDir, retinaFilename)
        if (retinaFile.exists()) return retinaFile

        // However, the assets could be in subdirectories so let's search
        val dir = retinaFile.parentFile

        // First, we'll look for the retina file in that directory
        val likelyRetinaFile = dir?.walk(FileWalkDirection.BOTTOM_UP)?.firstOrNull {
            // Walks the requested directory and all its subdirectories, deepest entries first,
            // comparing names without extensions, so a variant with another extension or in a
            // nested folder can still match.
            val oneWithoutExt = FilenameUtils.removeExtension(it.name)
            oneWithoutExt == basename + scaleSuffix
        }
        if (likelyRetinaFile != null && likelyRetinaFile.exists()) return likelyRetinaFile

        // If no suffix is found, try @1x before @3x
        if (scaleSuffix.isEmpty()) {
            // At scale 1 the search above already looked for the unsuffixed name, so this step
            // only adds the explicit "@1x" variant before the "@3x" fallback.
            val likely1xFile = retinaFile.parentFile?.walk(FileWalkDirection.BOTTOM_UP)?.firstOrNull {
                val oneWithoutExt = FilenameUtils.removeExtension(it.name)
                oneWithoutExt == "$basename@1x"
            }
            if (likely1xFile != null && likely1xFile.exists()) return likely1xFile
        }

        // Second, look for the @3x file
        val likely3xFileFromRetinaFile = retinaFile.parentFile?.walk(FileWalkDirection.BOTTOM_UP)?.firstOrNull {
            val oneWithoutExt = FilenameUtils.removeExtension(it.name)
            oneWithoutExt == basename + "@3x"
        }
        if (likely3xFileFromRetinaFile != null && likely3xFileFromRetinaFile.exists()) return likely3xFileFromRetinaFile

        // Third, look for one without a density suffix
        val likelyFile3rdTime = retinaFile.parentFile?.walk(FileWalkDirection.BOTTOM_UP)?.firstOrNull {
            val oneWithoutExt = FilenameUtils.removeExtension(it.name)
            oneWithoutExt == basename
        }
        if (likelyFile3rdTime != null && likelyFile3rdTime.exists()) return likelyFile3rdTime

        return File(assetsDir, filename)
    }

    /**
     * ".ttf" is checked before ".otf", so the TrueType file wins when both exist; only the top of
     * the asset directory is searched.
     */
    fun fontFile(fontName: String): File? =
        arrayOf(".ttf", ".otf").map { File(assetsDir, "$fontName$it")}.firstOrNull { it.exists() }

    /**
     * Unlike getFile, this uses the density-aware search, and it returns null when no candidate
     * exists or the file cannot be decoded.
     */
    fun getDrawable(fileName: String): Drawable? {
        val file = loadImageFile(fileName)
        if (!file.exists()) return null
        return Drawable.createFromPath(file.path)?.also { drawable ->
            (drawable as? BitmapDrawable)?.let {
                // Gives the bitmap the display's density so that its intrinsic size is computed
                // for this screen.
                it.setTargetDensity(drawableTargetDensity)
            }
        }
    }

    /**
     * Exact path only, with no scale variants or subdirectory search.
     */
    fun getFile(fileName: String): File? = File(assetsDir, fileName).let { if (!it.exists()) null else it }

    fun getFilePath(fileName: String): String? = getFile(fileName)?.absolutePath

    /**
     * Reads the whole file into memory on the calling thread.
     */
    fun getDataFile(fileName: String): ByteArray? = File(assetsDir, fileName).let { if (!it.exists()) null else it.readBytes() }

    /**
     * The completion runs on the main-thread executor and receives null when no image was found or
     * decoded.
     */
    fun getDrawable(fileName: String, completion: (Drawable?) -> Unit) {
        backgroundExecutor.execute {
            val drawable = getDrawable(fileName)
            mainThreadExecutor.execute { completion(drawable) }
        }
    }

    companion object {
        /**
         * Uses scale 0, which the image lookup clamps to scale 1, along with the shared UI and CPU
         * executors.
         */
        fun noAssetPack() : AssetPack = AssetPack("", DisplayMetrics(), 0f, ExecutorPool.uiExecutor, ExecutorPool.cpuExecutor)
    }
}
