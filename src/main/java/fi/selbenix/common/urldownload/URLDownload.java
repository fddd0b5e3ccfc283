package fi.selbenix.common.urldownload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import fi.selbenix.common.interfaces.Cancelable;

/**
 * One HTTP GET of a URL, with the body kept in memory. The status code, the ETag and the body of
 * the latest run are kept. A run is started by a URLDownloadQueue.
 */
public class URLDownload implements Cancelable {

    public interface Listener {
        /**
         * completed is true for a 2xx response whose body was read in full, and for a 304. Any other
         * status, or a cancel, gives false with no exception; a failed connection or read gives false
         * and the exception.
         */
        void onCompletion(URLDownload download, boolean completed, Exception e);
    }

    private final String url;
    private final Map<String, String> requestHeaders = new LinkedHashMap<>();
    private boolean canTryResume = true;
    private Listener listener;

    private volatile boolean canceled;
    private volatile HttpURLConnection connection;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    // True while the body holds the start of a response that was cut short.
    private boolean bodyIsPartial;

    private int httpStatusCode;
    private String etag;
    private byte[] downloadedBytes = new byte[0];
    private long expectedTotalContentLength = -1;
    private long receivedResponseLength;

    public URLDownload(String url) {
        this.url = url;
    }

    public void setRequestHeader(String name, String value) {
        requestHeaders.put(name, value);
    }

    /**
     * When allowed, a run after one whose body was cut short asks only for the rest of the body,
     * and a 206 reply is appended to what was already received.
     */
    public void setCanTryResume(boolean canTryResume) {
        this.canTryResume = canTryResume;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getEtag() {
        return etag;
    }

    /**
     * The body of the latest 2xx response; empty for any other status.
     */
    public byte[] getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * The Content-Length of the latest response, or -1 when it was not given.
     */
    public long getExpectedTotalContentLength() {
        return expectedTotalContentLength;
    }

    /**
     * The number of body bytes read from the latest response.
     */
    public long getReceivedResponseLength() {
        return receivedResponseLength;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * A canceled download is not started, or its connection is closed. The listener is still told,
     * with completed false.
     */
    @Override
    public void cancel() {
        canceled = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    /**
     * Runs the request on the calling thread, then hands the outcome to the listener on
     * callbackExecutor.
     */
    void run(Executor callbackExecutor) {
        boolean completed = false;
        Exception error = null;
        if (!canceled) {
            try {
                completed = perform() && !canceled;
            } catch (Exception e) {
                if (!canceled) {
                    error = e;
                }
            }
        }
        Listener current = listener;
        if (current != null) {
            final boolean result = completed;
            final Exception resultError = error;
            callbackExecutor.execute(() -> current.onCompletion(this, result, resultError));
        }
    }

    private boolean perform() throws IOException {
        boolean resume = canTryResume && bodyIsPartial && body.size() > 0;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        try {
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                c.setRequestProperty(header.getKey(), header.getValue());
            }
            if (resume) {
                c.setRequestProperty("Range", "bytes=" + body.size() + "-");
            }
            httpStatusCode = c.getResponseCode();
            etag = c.getHeaderField("ETag");
            expectedTotalContentLength = c.getContentLengthLong();
            receivedResponseLength = 0;
            // A server that ignores the range sends the whole body again.
            if (!(resume && httpStatusCode == HttpURLConnection.HTTP_PARTIAL)) {
                body.reset();
            }
            bodyIsPartial = false;
            if (httpStatusCode < 200 || httpStatusCode >= 300) {
                downloadedBytes = new byte[0];
                return httpStatusCode == HttpURLConnection.HTTP_NOT_MODIFIED;
            }
            bodyIsPartial = true;
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                    receivedResponseLength += read;
                }
                bodyIsPartial = false;
            } finally {
                downloadedBytes = body.toByteArray();
            }
            return true;
        } finally {
            connection = null;
            c.disconnect();
        }
    }
}
