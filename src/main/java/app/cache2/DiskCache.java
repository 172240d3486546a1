/*
 * Stores named byte blobs as files in one directory, and keeps a snapshot (a Store) of the cache
 * state in a journal file in the same directory. The constructor loads that snapshot, and handle()
 * hands out a fresh Store built from it. Changes go through DiskEditor: edit() takes the lock and
 * returns an editor that writes new files, marks names for removal and finally commits or rolls
 * back. A top-level commit writes the journal and publishes the new snapshot. close() releases the
 * lock and then deletes either the removed names (committed) or the files the editor created (not
 * committed). Nested editors on the lock-holding thread pass their snapshot and file lists up to
 * their parent instead of touching disk.
 */
package app.cache2;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.KeyMixer;
import app.codec2.Lookup;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/*
    filesystem based implementation of cache
 */
public class DiskCache implements Cache2
{
    /**
     * Static counters shared by every DiskCache; most methods rewrite one from the other modulo
     * 128. Inside DiskEditor these names refer to DiskEditor's own same-named statics, not these.
     */
    public static int sequence;
    public static int mirror = 1;
    public static char[] charTable = {};
    public static long seedValue = -7286237699194070764L;
    /**
     * Every blob file and the journal sit directly in this directory, and names passed to
     * readBytes, setKey and decode are resolved against it.
     */
    public final File directory;
    /**
     * Held by one thread from edit() until the matching editor's close(). Because it is reentrant,
     * the same thread can call edit() again to open a nested editor.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Replaced only by a top-level commit, which runs under the lock. It is read without the lock
     * by handle() and by new top-level editors, hence volatile.
     */
    public volatile Store latestSnapshot;
    /**
     * Innermost open editor, or null when none is open; it changes only while the lock is held.
     */
    public DiskEditor currentEditor;

    /**
     * Holds the serialized form of latestSnapshot; it is rewritten whole by each top-level commit.
     */
    public final File journalFile;

    public DiskCache(File directory)
    {
        Objects.requireNonNull(directory);
        this.directory = directory;

        File cacheDir = this.directory;

        // mkdirs() is tried only when the directory is missing, and its false result becomes
        // CacheDirectoryException.
        if(!cacheDir.exists() && !cacheDir.mkdirs())
        {
            throw new CacheDirectoryException(this.directory);
        }

        journalFile = new File(directory, (String) Lookup.invoke(new Object[]{Integer.valueOf(1634820420)},
        4186275, -4186272, 1634820420));

        // A missing journal means a new cache: start from an empty Store and read nothing.
        if(!journalFile.exists())
        {
            latestSnapshot = new Store();
            return;
        }

        // The journal bytes and an empty Store go to Dispatcher3, and its result becomes the
        // loaded snapshot. A read failure surfaces as DispatchException from readFile.
        Object[] arguments = new Object[2];
        arguments[0] = readFile(journalFile);
        Color.blue(0);
        ViewConfiguration.getZoomControlsTimeout();
        SystemClock.uptimeMillis();
        arguments[1] = new Store();
        latestSnapshot = (Store) Dispatcher3.dispatch(arguments,
        -841510832, 841510854, (int) System.currentTimeMillis());
    }

    /**
     * FileOutputStream replaces any existing content. Any failure is rethrown as
     * DispatchException, which must be unchecked because the method declares no throws clause.
     */
    public static void writeFile(File file, byte[] data)
    {
        try(OutputStream writer = new FileOutputStream(file))
        {
            writer.write(data);
        }
        catch(Exception exci)
        {
            throw new DispatchException(exci);
        }
        sequence = (mirror + 19) % 128;
    }

    /**
     * Reads a whole file into a buffer sized by available() before any read. readFully then fills
     * exactly that many bytes, and an early end of file is wrapped in DispatchException.
     */
    public static byte[] readFile(File input)
    {
        byte[] readBytes;
        try(InputStream reader = new FileInputStream(input))
        {
            int content = (int) reader.available();
            readBytes = new byte[content];
            DataInputStream dis = new DataInputStream(reader);
            dis.readFully(readBytes);
        }
        catch(Exception exci)
        {
            throw new DispatchException(exci);
        }
        mirror = (sequence + 83) % 128;
        return readBytes;
    }

    @Override
    public Editor edit()
    {
        // The lock is taken before currentEditor is read, so the new editor's parent cannot change
        // underneath. If construction throws, the lock is released before rethrowing, so a failed
        // edit() leaves nothing held.
        final ReentrantLock currentLock = lock;
        currentLock.lock();
        DiskEditor diskEditor;
        try
        {
            diskEditor = currentEditor = new DiskEditor(currentEditor);
        }
        catch(Exception exci)
        {
            currentLock.unlock();
            throw exci;
        }
        int step = sequence + 91;
        mirror = step % 128;
        if(step % 2 == 0)
        {
            throw null;
        }
        // the lock stays held until the editor is closed
        return diskEditor;
    }

    @Override
    public Store handle()
    {
        // Builds a new Store from the snapshot's backing through KeyMixer, so each call returns a
        // separate Store object rather than latestSnapshot itself.
        Store store = new Store((Dispatcher2) KeyMixer.mix(new Object[]{latestSnapshot.getBacking()},
        630021668, -630021645, (int) System.currentTimeMillis()));
        int step = mirror + 3;
        sequence = step % 128;
        if(step % 2 != 0)
        {
            int crash = 84 / 0;
        }
        return store;
    }

    @Override
    public byte[] readBytes(String s)
    {
        // A missing file yields null rather than an exception; an existing file is read whole.
        if(!new File(directory, s).exists())
        {
            mirror = (sequence + 37) % 128;
            return null;
        }
        byte[] data = readFile(new File(directory, s));
        mirror = (sequence + 51) % 128;
        return data;
    }

    public class DiskEditor implements Editor
    {
        public static byte[] byteTable = {};
        public static int sequence;
        public static int mirror = 1;
        /**
         * Working copy of the state. It starts from the parent's draft or from latestSnapshot, and
         * a nested child may replace it on commit.
         */
        public Store draftSnapshot;
        /**
         * Names of files this editor wrote through decode(); close() deletes them unless the
         * editor committed.
         */
        public ArrayList createdFiles = new ArrayList();
        /**
         * Names passed to setKey(). They hide those files from this editor's readBytes, and a
         * committed close() deletes them.
         */
        public ArrayList removedFiles = new ArrayList();
        public DiskEditor previous;
        public DiskCache owner;
        /**
         * Set by commit(); close() reads it to choose between keeping and discarding the changes.
         */
        public boolean success;

        public DiskEditor(DiskEditor previousEditor)
        {
            owner = DiskCache.this;
            previous = previousEditor;
            // A nested editor builds on its parent's uncommitted draft, so it sees changes the
            // parent has not yet committed.
            Store baseSnapshot = previousEditor == null ? owner.latestSnapshot :
            previousEditor.draftSnapshot;
            Dispatcher2 dispatcher = (Dispatcher2) KeyMixer.mix(new Object[]{baseSnapshot.getBacking()},
            -364806548, 364806554, (int) System.currentTimeMillis());
            draftSnapshot = new Store(dispatcher);
        }

        /**
         * Only records the name; the file stays on disk until a committed top-level close(). A
         * null name is ignored.
         */
        @Override
        public void setKey(String s)
        {
            int start = mirror;
            int step = start + 3;
            sequence = step % 128;
            if(step % 2 != 0)
            {
                throw null;
            }
            if(s != null)
            {
                step = start + 9;
                sequence = step % 128;
                if(step % 2 != 0)
                {
                    removedFiles.add(s);
                    throw null;
                }
                removedFiles.add(s);
            }
        }

        /**
         * Call exactly once per edit(): each call unlocks once, and a second call on a lock the
         * thread no longer holds makes ReentrantLock throw IllegalMonitorStateException. Restoring
         * currentEditor before unlocking keeps the editor chain consistent for the next holder.
         */
        @Override
        public void close()
        {
            int start = sequence;
            mirror = (start + 83) % 128;
            if(previous != null)
            {
                int step = start + 101;
                mirror = step % 128;
                if(step % 2 == 0)
                {
                    owner.currentEditor = previous;
                    owner.lock.unlock();
                    throw null;
                }
                owner.currentEditor = previous;
                owner.lock.unlock();
                // A committed child defers to its parent: the file lists move up and nothing is
                // deleted now. A child that did not commit falls through and deletes only its own
                // created files.
                if(success)
                {
                    // hand the file changes over to the parent editor
                    previous.createdFiles.addAll(createdFiles);
                    previous.removedFiles.addAll(removedFiles);
                    return;
                }
            }
            else
            {
                owner.currentEditor = null;
                owner.lock.unlock();
            }

            // committed: delete the removed files, otherwise delete the files this editor created
            ArrayList affectedTargets = success ? removedFiles : createdFiles;
            // delete() results are ignored, so a file that is already gone does not stop the loop.
            for(Object target : affectedTargets)
            {
                File file = new File(owner.directory, (String) target);
                file.delete();
            }
            int step = mirror + 107;
            sequence = step % 128;
            if(step % 2 != 0)
            {
                int crash = 10 / 0;
            }
        }

        /**
         * Must come before close(), because close() decides by success. A second commit() after a
         * successful one throws IllegalStateException.
         */
        @Override
        public void commit()
        {
            sequence = (mirror + 47) % 128;
            if(success)
            {
                throw new IllegalStateException();
            }
            Dispatcher2 dispatcher = (Dispatcher2) draftSnapshot.getBacking();
            KeyMixer.mix(new Object[]{dispatcher}, 401855402, -401855376, (int) System.currentTimeMillis());
            // The committed snapshot is a new Store built from the draft's backing, not the draft
            // object itself.
            Store commitedSnapshot = new Store((Dispatcher2) KeyMixer.mix(new Object[]{dispatcher},
            -1296773578, 1296773591, (int) System.currentTimeMillis()));
            if(previous != null)
            {
                // a nested editor passes its snapshot on to the parent editor
                int step = mirror + 29;
                sequence = step % 128;
                if(step % 2 != 0)
                {
                    success = false;
                    previous.draftSnapshot = commitedSnapshot;
                    return;
                }
                success = true;
                previous.draftSnapshot = commitedSnapshot;
                return;
            }
            // Top level: the snapshot is serialized and the journal written before latestSnapshot
            // is replaced. If either step throws, success stays false, the old snapshot stays
            // published and close() deletes this editor's created files.
            byte[] representation = (byte[]) Dispatcher3.dispatch(new Object[]{commitedSnapshot},
            30084472, -30084467, (int) System.currentTimeMillis());
            writeFile(owner.journalFile, representation);
            ViewConfiguration.getScrollBarFadeDuration();
            TextUtils.indexOf("", "");
            SystemClock.elapsedRealtimeNanos();
            TextUtils.lastIndexOf("", '0', 0);
            ViewConfiguration.getJumpTapTimeout();
            success = true;
            owner.latestSnapshot = commitedSnapshot;
        }

        /**
         * Writes the bytes at once under a random UUID name and returns that name for later
         * readBytes or setKey calls. If the editor is not committed, close() deletes the file.
         */
        @Override
        public String decode(byte[] bytes)
        {
            Objects.requireNonNull(bytes);
            String uid = UUID.randomUUID().toString();
            writeFile(new File(owner.directory, uid), bytes);
            createdFiles.add(uid);
            sequence = (mirror + 113) % 128;
            return uid;
        }

        /**
         * Nesting is done by calling edit() on the owning DiskCache again from the thread that
         * holds the lock.
         */
        @Override
        public Editor edit()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Store handle()
        {
            int start = sequence;
            int step = start + 15;
            mirror = step % 128;
            if(step % 2 == 0)
            {
                throw null;
            }
            // Returns the live draft itself, unlike DiskCache.handle(), which builds a new Store.
            Store decodedStore = draftSnapshot;
            mirror = (start + 109) % 128;
            return decodedStore;
        }

        @Override
        public byte[] readBytes(String s)
        {
            int step = mirror + 91;
            sequence = step % 128;
            if(step % 2 != 0)
            {
                removedFiles.contains(s);
                int crash = 16 / 0;
            }
            if(!removedFiles.contains(s))
            {
                // Names not removed here are read from disk, which includes files this editor or a
                // nested child created, since decode() writes them at once.
                return owner.readBytes(s);
            }
            // files removed in this editor read as absent
            step = sequence + 125;
            mirror = step % 128;
            if(step % 2 == 0)
            {
                int crash = 81 / 0;
            }
            return null;
        }
    }
}
