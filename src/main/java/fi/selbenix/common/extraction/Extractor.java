/*
 * Unpacks an archive stream one entry at a time and hands each entry to a FileReceiver. An
 * optional Listener hears when extraction starts, after each written file and at the end, and may
 * skip single files. Subclasses supply only getCompressedStream, which turns the raw input into a
 * CompressedInputStream of entries. extractInternal walks those entries, sending directories to
 * foundDirectory and file bytes through beginReceivingFile, takeEphemeralFileData and
 * endReceivingFile. The default FileSystemFileReceiver writes each file to a temp file next to its
 * target and renames it into place, and refuses entry paths that resolve outside the destination;
 * any false return or IOException stops the whole run.
 */
package fi.selbenix.common.extraction;

import fi.selbenix.common.Assertions;
import fi.selbenix.common.Log;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public abstract class Extractor
{
    /**
     * Size in bytes of the chunk buffer used to copy entry data, and of the output buffer for each
     * written file.
     */
    private static final int BUFFER_MAX = 8192;

    /**
     * Optional; every notify helper checks it for null, so extraction runs the same with no
     * listener set.
     */
    private Listener mListener;

    /**
     * Callbacks with no-op defaults, so a subclass overrides only what it needs; by default every
     * file entry is extracted.
     */
    public abstract static class Listener
    {
        public void onStart()
        {

        }

        public void onExtractedFile(String relPath)
        {

        }

        public void onComplete(Extractor extractor, boolean success)
        {

        }

        /**
         * Called once per file entry, never for directories, with the entry's path and reported
         * size; returning false skips the entry's data without any receiver call.
         */
        public boolean shouldExtractFile(String relPath, long size)
        {
            return true;
        }
    }

    /**
     * extractInternal calls prepareReceiving once, then for each file beginReceivingFile, zero or
     * more takeEphemeralFileData and endReceivingFile, with foundDirectory for directory entries
     * between files; a false return from any method stops extraction.
     */
    public interface FileReceiver
    {
        boolean prepareReceiving();

        boolean beginReceivingFile(String relativePath);

        /**
         * The buffer is reused for the next chunk, so its bytes are valid only during this call
         * and must be written or copied before returning.
         */
        boolean takeEphemeralFileData(byte[] buffer, int offset, int size);

        boolean endReceivingFile();

        boolean foundDirectory(String relativePath);
    }

    public abstract static class CompressedEntry
    {
        public abstract String getRelativePath();

        public abstract long getSize();

        public abstract boolean isDirectory();

        /**
         * Returns the part after the last platform separator, or the whole path if there is none;
         * with '/' as separator, "docs/img/a.png" gives "a.png" and "a.png" stays "a.png".
         */
        public String getFileName()
        {
            final String path = getRelativePath();
            final int index = path.lastIndexOf(File.separatorChar);
            if (index == -1)
            {
                return path;
            } else
            {
                return path.substring(index + 1);
            }
        }
    }

    public abstract static class CompressedInputStream implements Closeable
    {
        public CompressedInputStream(InputStream inputStream)
        {

        }

        abstract public void close() throws IOException;

        /**
         * A null result is what ends the entry loop in extractInternal.
         */
        abstract public CompressedEntry getNextEntry() throws IOException;

        abstract public int read(byte b[], int off, int len) throws IOException;
    }

    /**
     * Wraps the raw input in the archive format's entry reader; extractInternal closes the
     * returned stream when it finishes.
     */
    public abstract CompressedInputStream getCompressedStream(InputStream inputStream);

    public boolean extract(File compressedFile, File destinationDir)
    {
        final FileInputStream in;
        // The file stream is wrapped with Sentry file I/O instrumentation; if the file cannot be
        // opened, false is returned before any listener callback.
        try
        {
            in = SentryFileInputStream.Factory.create(new FileInputStream(compressedFile), compressedFile);
        } catch (final IOException e)
        {
            Log.error(e);
            return false;
        }
        return extract(in, destinationDir);
    }

    public boolean extract(InputStream in, File destinationDir)
    {
        return extract(in, new FileSystemFileReceiver(destinationDir));
    }

    public boolean extract(InputStream in, FileReceiver receiver)
    {
        // onStart and onComplete bracket every run, and onComplete gets the result even when
        // preparation fails or an error stops extraction.
        notifyListenerOnStart();

        final boolean success = extractInternal(in, receiver);

        notifyListenerOnComplete(this, success);

        return success;
    }

    private boolean extractInternal(InputStream in, FileReceiver receiver)
    {
        // The receiver is prepared before the archive stream exists; on failure the raw input is
        // closed here because the finally block below is never reached.
        if (!prepareReceiver(receiver))
        {
            IOUtils.closeQuietly(in);
            return false;
        }

        // Holds the result of the last receiver call; the loop breaks as soon as it turns false,
        // so its final value is the run's result.
        boolean success = true;
        final CompressedInputStream zipIn = getCompressedStream(in);
        try
        {
            do {
                final CompressedEntry entry = zipIn.getNextEntry();
                if (entry == null)
                {
                    // All done.
                    Log.verbose("no more entries in stream");
                    break;
                }

                String relPath = entry.getRelativePath();
                // Directory entries bypass the listener's shouldExtractFile check and its
                // onExtractedFile callback.
                if (entry.isDirectory())
                {
                    // if directory entry create the directory locally
                    success = receiver.foundDirectory(relPath);
                    if (!success)
                    {
                        break;
                    }
                } else
                {
                    boolean shouldExtract = shouldExtractFileEntry(entry);

                    if (shouldExtract)
                    {
                        Log.debug("Extracting file '" + entry.getRelativePath() + "'.");

                        success = receiver.beginReceivingFile(relPath);
                        if (!success)
                        {
                            break;
                        }

                        // If a single file gets broken, we break the loop:
                        byte[] contents = new byte[BUFFER_MAX];
                        int nBytesRead;
                        // Reads the entry in chunks of at most BUFFER_MAX bytes until read returns
                        // -1; with full reads, a 20000-byte entry arrives as 8192, 8192 and 3616
                        // bytes.
                        for (; ; )
                        {
                            nBytesRead = zipIn.read(contents, 0, contents.length);
                            if (nBytesRead == -1)
                            {
                                break;
                            }

                            success = receiver.takeEphemeralFileData(contents, 0, nBytesRead);
                            if (!success)
                            {
                                break;
                            }
                        }
                        // A failed chunk only leaves the inner loop, so this check is needed to
                        // stop the outer loop as well and skip endReceivingFile.
                        if (!success)
                        {
                            break;
                        }

                        success = receiver.endReceivingFile();
                        if (!success)
                        {
                            break;
                        }

                        // Reported only after endReceivingFile succeeded, once the file is
                        // complete on the receiver's side.
                        notifyListenerOnExtractedFile(relPath);
                    }
                    else
                    {
                        Log.debug("Skipping file '" + entry.getRelativePath() + "'.");
                    }
                }
            } while (true);

        } catch (IOException ex)
        {
            // IOExceptions from getNextEntry or read end the run as a failure; receiver failures
            // arrive as false returns instead.
            Log.error("Extract failed: " + ex.getMessage(), ex);
            success = false;
        }
        finally
        {
            // Runs on every way out of the loop, including the breaks after receiver failures.
            IOUtils.closeQuietly(zipIn);
        }

        return success;
    }

    private static boolean createDirectoriesIfNeeded(File file)
    {
        return (file.exists() || file.mkdirs());
    }

    private boolean prepareReceiver(FileReceiver receiver)
    {
        return receiver.prepareReceiving();
    }

    private void notifyListenerOnStart()
    {
        if (mListener != null)
            mListener.onStart();
    }

    private void notifyListenerOnExtractedFile(String relPath)
    {
        if (mListener != null)
            mListener.onExtractedFile(relPath);
    }

    private void notifyListenerOnComplete(Extractor sender, boolean success)
    {
        if (mListener != null)
            mListener.onComplete(sender, success);
    }

    private boolean shouldExtractFileEntry(CompressedEntry entry)
    {
        // Without a listener every file entry is extracted, matching the Listener default.
        if (mListener != null)
            return mListener.shouldExtractFile(entry.getRelativePath(), entry.getSize());
        else
            return true;
    }

    public void setListener(Listener listener)
    {
        mListener = listener;
    }

    /**
     * Handles one file at a time: the three fields below are set by beginReceivingFile and cleared
     * by endReceivingFile, and the assertions check that no file is open or that one is, as each
     * method requires.
     */
    public static class FileSystemFileReceiver implements FileReceiver
    {
        // Extraction state.
        File mTempFile = null;
        File mDestinationFile = null;
        BufferedOutputStream mFileOutputStream = null;
        final File mDestinationBaseDir;

        public FileSystemFileReceiver(File targetDirectory)
        {
            mDestinationBaseDir = targetDirectory;
        }

        @Override
        public boolean prepareReceiving()
        {
            // An existing regular file at the destination path is refused rather than replaced.
            if (mDestinationBaseDir.exists() && mDestinationBaseDir.isFile())
            {
                Log.error("Cannot extract to destination - path exists and is a file: " + mDestinationBaseDir);
                return false;
            }
            if (!mDestinationBaseDir.exists())
            {
                if (!mDestinationBaseDir.mkdirs())
                {
                    Log.error("Couldn't create destination directory at " + mDestinationBaseDir);
                    return false;
                }
            }

            Log.debug("Extracting to " + mDestinationBaseDir);
            return true;
        }

        @Override
        public boolean beginReceivingFile(String relPath)
        {
            Assertions.assertTrue(mTempFile == null);
            Assertions.assertTrue(mDestinationFile == null);
            Assertions.assertTrue(mFileOutputStream == null);

            // Rejects paths such as "../x" before any directory or file is created.
            if (!isInsideBaseDir(relPath))
            {
                Log.error("Entry path points outside destination directory: " + relPath);
                return false;
            }

            mDestinationFile = new File(mDestinationBaseDir, relPath);
            final File parentDir = mDestinationFile.getParentFile();
            if (!createDirectoriesIfNeeded(parentDir))
            {
                Log.error("Could not create directory: " + parentDir.getAbsolutePath());
                return false;
            }
            try
            {
                // The temp file sits in the target's own directory so the later rename stays
                // within it; with a null suffix Java names it like "report.txt-<digits>.tmp".
                mTempFile = File.createTempFile(mDestinationFile.getName() + "-", null, parentDir);
                // Output is buffered with BUFFER_MAX bytes and wrapped with Sentry file I/O
                // instrumentation.
                mFileOutputStream = new BufferedOutputStream(SentryFileOutputStream.Factory.create(new FileOutputStream(mTempFile), mTempFile), BUFFER_MAX);
            } catch (IOException e)
            {
                Log.error("Couldn't create temp file", e);
                return false;
            }

            return true;
        }

        @Override
        public boolean takeEphemeralFileData(byte[] buffer, int offset, int size)
        {
            Assertions.assertTrue(mFileOutputStream != null);
            try
            {
                // Writes the caller's bytes out at once, since the caller reuses the buffer for
                // the next chunk.
                mFileOutputStream.write(buffer, offset, size);
                return true;
            } catch (IOException e)
            {
                Log.error("Couldn't create write data to file", e);
                return false;
            }
        }

        @Override
        public boolean endReceivingFile()
        {
            Assertions.assertTrue(mFileOutputStream != null);
            Assertions.assertTrue(mDestinationFile != null);

            // Flushes the buffered bytes into the temp file before it is renamed. A failed flush
            // leaves the old file in place and drops the truncated temp file.
            try
            {
                mFileOutputStream.close();
            } catch (IOException e)
            {
                mTempFile.delete();
                mTempFile = null;
                mDestinationFile = null;
                mFileOutputStream = null;
                return false;
            }

            // Unlink the old file, it enables us to rename a file over an old one with the same name.
            mDestinationFile.delete();

            // The fields are cleared before the rename, so the receiver is ready for another file
            // even when the rename fails.
            File tempFile = mTempFile;
            File destinationFile = mDestinationFile;
            mTempFile = null;
            mDestinationFile = null;
            mFileOutputStream = null;

            if (null != tempFile)
            {
                // Moves the finished temp file onto the destination name; a false result ends
                // extraction.
                if (!tempFile.renameTo(destinationFile))
                {
                    Log.error("failed to rename " + tempFile + " -> " + destinationFile + ", exiting extractInternal");
                    return false;
                }
            }

            return true;
        }

        @Override
        public boolean foundDirectory(String relPath)
        {
            Assertions.assertTrue(mTempFile == null);
            Assertions.assertTrue(mDestinationFile == null);
            Assertions.assertTrue(mFileOutputStream == null);

            if (!isInsideBaseDir(relPath))
            {
                Log.error("Entry path points outside destination directory: " + relPath);
                return false;
            }

            // An existing path is accepted as it is; otherwise the directory and any missing
            // parents are created.
            final File f = new File(mDestinationBaseDir, relPath);
            if (!f.exists())
            {
                if (!f.mkdirs())
                {
                    Log.error("Couldn't create destination directory for file: " + f);
                    return false;
                }
            }
            return true;
        }

        /**
         * Compares canonical paths, which resolve ".." and symbolic links. With base /data/out,
         * "a/b" gives /data/out/a/b and passes, while "../x" gives /data/x and fails.
         * "../outside/f" gives /data/outside/f and fails because the prefix ends with a separator.
         * An empty relPath resolves to the base itself and passes, and a resolution error counts
         * as outside.
         */
        private boolean isInsideBaseDir(String relPath)
        {
            try
            {
                final String basePath = new File(mDestinationBaseDir, "").getCanonicalPath();
                final String targetPath = new File(mDestinationBaseDir, relPath).getCanonicalPath();
                // Canonical paths normally lack a trailing separator, but a root such as "/" keeps
                // it, so one is added only when missing.
                final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
                return targetPath.equals(basePath) || targetPath.startsWith(prefix);
            } catch (IOException e)
            {
                Log.error("Couldn't resolve path for entry: " + relPath, e);
                return false;
            }
        }
    }
}
