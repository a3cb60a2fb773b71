// Stand-in for the app's media servers: streams, subtitles and thumbnails.
package backend;

import java.io.IOException;
import java.io.InputStream;

/** Serves the small media files (streams, subtitles, thumbnails) that the catalogue points at. */
final class MediaApi extends Api {
    MediaApi(Store store) {
        super(store);
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        if (call.path.contains("..")) return false;
        try (InputStream in = MediaApi.class.getResourceAsStream("/backend/media/" + call.path)) {
            if (in == null) return false;
            String type = call.path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : call.path.endsWith(".mpd") ? "application/dash+xml"
                    : call.path.endsWith(".vtt") ? "text/vtt"
                    : call.path.endsWith(".srt") ? "text/plain"
                    : call.path.endsWith(".png") ? "image/png" : "application/octet-stream";
            call.send(200, type, in.readAllBytes());
            return true;
        }
    }
}
