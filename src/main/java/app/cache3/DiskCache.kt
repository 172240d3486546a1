package app.cache3

import android.os.StatFs
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

interface DiskCache {
    /** Returns a snapshot of the entry named `key`, or null if it doesn't exist or is not currently readable. */
    operator fun get(key: String): Snapshot?

    /** Returns an editor for the entry named `key`, or null if another edit is in progress. */
    fun edit(key: String): Editor?

    /** @return the underlying file system of this cache.*/
    val fileSystem: FileSystem

    /**
     * A snapshot of the values for an entry.
     */
    interface Snapshot : Closeable {
        val metadata: Path
        val data: Path

        fun closeAndEdit(): Editor?
    }

    /**
     * An editor for the values of an entry.
     */
    interface Editor {
        val metadata: Path
        val data: Path

        fun commitAndGet(): Snapshot?

        fun abort()
    }

    class DiskCacheBuilder {
        var maxSize = DEFAULT_MAX_SIZE_BYTES // 250MB.
        var minSize = DEFAULT_MIN_SIZE_BYTES // 10MB.
        var maxSizeFraction = DEFAULT_SIZE_FRACTION
        var fallbackMaxSize = 0L
        var directory: Path? = null
        var fileSystem = FileSystem.SYSTEM

        var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

        /**
         * Converts the File to an okio Path and returns this builder.
         */
        fun setDirectory(file: File) = setDirectory(file.toOkioPath())
        fun setDirectory(path: Path) = apply { this.directory = path }

        fun build(): DiskCache {
            // Throws IllegalStateException when no directory was set.
            val directory = this.directory ?: error("directory == null")
            val maxSize = if (maxSizeFraction > 0.0) {
                try {
                    // StatFs needs an existing path, so the directory is created first; any
                    // failure in this block yields minSize.
                    val javaFile = directory.toFile().apply { mkdir() }
                    val blockStats = StatFs(javaFile.absolutePath)
                    val blockCount = blockStats.blockCountLong
                    val blockSize = blockStats.blockSizeLong
                    // With the default 2%, a 4 GB volume gives about 80 MB, and a 100 GB volume
                    // gives 2 GB before clamping.
                    val cacheSize = (maxSizeFraction * blockCount * blockSize).toLong()

                    // If minSize exceeds maxSize, coerceIn throws and the catch below returns
                    // minSize.
                    cacheSize.coerceIn(minSize, this.maxSize)
                } catch (e: Exception) {
                    minSize
                }
            } else {
                // A non-positive fraction skips disk statistics and uses fallbackMaxSize
                // unchanged.
                fallbackMaxSize
            }

            return FileDiskCache(
                maxSize = maxSize,
                directory = directory,
                fileSystem = fileSystem,
                ioDispatcher = ioDispatcher,
            )
        }
    }

    companion object {
        private const val DEFAULT_MIN_SIZE_BYTES: Long = 10 * 1024 * 1024 // 10MB.
        private const val DEFAULT_MAX_SIZE_BYTES: Long = 250 * 1024 * 1024 // 250MB.
        private const val DEFAULT_SIZE_FRACTION = 0.02 // 2%
    }
}
