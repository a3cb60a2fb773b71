// Stand-in for ExoPlayer 2.8's HttpDataSource.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** A data source over HTTP, with request properties (headers). */
public interface HttpDataSource extends DataSource {

    /** A failure to open, read or close an HTTP connection. */
    class HttpDataSourceException extends IOException {

        public static final int TYPE_OPEN = 1;
        public static final int TYPE_READ = 2;
        public static final int TYPE_CLOSE = 3;

        public final int type;
        public final DataSpec dataSpec;

        public HttpDataSourceException(String message, DataSpec dataSpec, int type) {
            super(message);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
            super(cause);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec, int type) {
            super(message, cause);
            this.dataSpec = dataSpec;
            this.type = type;
        }
    }

    /** The server answered with a code outside 2xx. */
    final class InvalidResponseCodeException extends HttpDataSourceException {

        public final int responseCode;
        public final Map<String, List<String>> headerFields;

        public InvalidResponseCodeException(int responseCode, Map<String, List<String>> headerFields,
                DataSpec dataSpec) {
            super("Response code: " + responseCode, dataSpec, TYPE_OPEN);
            this.responseCode = responseCode;
            this.headerFields = headerFields;
        }
    }

    /**
     * Unlike ExoPlayer's interface, this stub declares no Factory, no clearRequestProperty and no
     * getResponseHeaders, only these two header methods.
     */
    void setRequestProperty(String name, String value);

    void clearAllRequestProperties();
}
