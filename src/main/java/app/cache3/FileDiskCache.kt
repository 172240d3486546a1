/*
 * Exposes a size-bounded disk cache keyed by any string by wrapping a DiskLruCache and turning
 * each key into a SHA-256 hex entry name. Reads and edits come back as snapshot and editor
 * wrappers, whose metadata path is entry file 0 and whose data path is entry file 1. An editor
 * commits into a snapshot, and a snapshot can be closed and turned into an editor. This lets
 * callers move between the two states without touching DiskLruCache directly, and a null from
 * either step passes through unwrapped.
 */
package app.cache3

import app.cache3.DiskCache.Editor
import app.cache3.DiskCache.Snapshot
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class FileDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : DiskCache {

    // Version 1 with two entries per key: metadata (0) and data (1).
    private val diskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2)

    override fun edit(key: String): Editor? {
        val diskEditor = diskLruCache.edit(hashKey(key))?.let { diskEditor ->
            FileEditor(diskEditor)
        }
        return diskEditor
    }

    override operator fun get(key: String): Snapshot? {
        val diskSnapshot = diskLruCache.get(hashKey(key))?.let { diskSnapshot ->
            FileSnapshot(diskSnapshot)
        }
        return diskSnapshot
    }

    /**
     * SHA-256 hex is always 64 lowercase hex characters, so keys of any length or character set
     * map to usable entry names.
     */
    private fun hashKey(key: String): String {
        return key.encodeUtf8().sha256().hex()
    }

    private class FileSnapshot(
        private val diskSnapshot: DiskLruCache.DiskLruSnapshot,
    ) : Snapshot {
        override val metadata: Path get() = diskSnapshot.file(0)
        override val data: Path get() = diskSnapshot.file(1)
        override fun close() = diskSnapshot.close()
        override fun closeAndEdit(): Editor? {
            return diskSnapshot.edit()?.let { diskEditor ->
                FileEditor(diskEditor)
            }
        }
    }

    private class FileEditor(
        private val diskEditor: DiskLruCache.DiskLruEditor,
    ) : Editor {
        override val metadata: Path get() = diskEditor.file(0)
        override val data: Path get() = diskEditor.file(1)
        override fun abort() = diskEditor.abort()
        override fun commitAndGet(): Snapshot? {
            return diskEditor.commitAndGet()?.let { diskSnapshot ->
                FileSnapshot(diskSnapshot)
            }
        }
    }

    private companion object
}
