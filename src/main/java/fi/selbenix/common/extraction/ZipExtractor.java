/*
 * Reads zip archives through the Extractor types. getCompressedStream wraps the input in a
 * ZipInputStream. Each getNextEntry call moves that stream to the next entry and wraps the entry
 * so its path, size and directory flag can be read. read gives bytes of the current entry only, so
 * getNextEntry must be called before each entry is read. close closes the zip stream and the input
 * beneath it.
 */
package fi.selbenix.common.extraction;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts zip archives. Entry paths are the archive's own, with "/" between their parts.
 */
public class ZipExtractor extends Extractor
{
    @Override
    public CompressedInputStream getCompressedStream(InputStream inputStream)
    {
        return new ZipCompressedInputStream(inputStream);
    }

    private static class ZipCompressedInputStream extends CompressedInputStream
    {
        private final ZipInputStream mZipInputStream;

        ZipCompressedInputStream(InputStream inputStream)
        {
            super(inputStream);
            // The base class also gets the raw input, but entry data is read only through the zip
            // stream.
            mZipInputStream = new ZipInputStream(inputStream);
        }

        @Override
        public void close() throws IOException
        {
            mZipInputStream.close();
        }

        @Override
        public CompressedEntry getNextEntry() throws IOException
        {
            final ZipEntry entry = mZipInputStream.getNextEntry();
            // Null when no entries remain.
            return entry == null ? null : new ZipCompressedEntry(entry);
        }

        /**
         * Reads the current entry; -1 at its end.
         */
        @Override
        public int read(byte[] b, int off, int len) throws IOException
        {
            return mZipInputStream.read(b, off, len);
        }
    }

    private static class ZipCompressedEntry extends CompressedEntry
    {
        private final ZipEntry mEntry;

        ZipCompressedEntry(ZipEntry entry)
        {
            mEntry = entry;
        }

        @Override
        public String getRelativePath()
        {
            return mEntry.getName();
        }

        /**
         * -1 when the archive does not give the size before the data.
         */
        @Override
        public long getSize()
        {
            return mEntry.getSize();
        }

        @Override
        public boolean isDirectory()
        {
            return mEntry.isDirectory();
        }
    }
}
