// Stand-in for ExoPlayer 2.8's HlsPlaylistParser.
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses master playlists (variants with bandwidth, codecs, resolution and frame rate; audio and
 * subtitle renditions with language and name) and media playlists (segment durations, target
 * duration, media sequence, end tag). Variants without CODECS are taken to be H.264 with AAC.
 */
public final class HlsPlaylistParser {

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        List<String> lines = new ArrayList<>();
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) {
            throw new ParserException("Input does not start with the #EXTM3U header.");
        }
        for (String line : lines) {
            if (line.startsWith("#EXT-X-STREAM-INF") || line.startsWith("#EXT-X-MEDIA:")) {
                return parseMaster(uri.toString(), lines);
            }
        }
        return parseMedia(uri.toString(), lines);
    }

    private static HlsMasterPlaylist parseMaster(String baseUri, List<String> lines) throws ParserException {
        List<HlsMasterPlaylist.HlsUrl> variants = new ArrayList<>();
        List<HlsMasterPlaylist.HlsUrl> audios = new ArrayList<>();
        List<HlsMasterPlaylist.HlsUrl> subtitles = new ArrayList<>();
        Map<String, String> audioCodecsByGroup = new HashMap<>();
        List<Map<String, String>> media = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.startsWith("#EXT-X-MEDIA:")) {
                media.add(attributes(line));
            } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                Map<String, String> attributes = attributes(line);
                if (i + 1 >= lines.size() || lines.get(i + 1).startsWith("#")) {
                    throw new ParserException("Missing variant URI after " + line);
                }
                String url = resolve(baseUri, lines.get(++i));
                String codecs = attributes.get("CODECS");
                // A missing BANDWIDTH gives Format.NO_VALUE here, whereas ExoPlayer's parser
                // throws a ParserException for that required attribute.
                int bitrate = parseInt(attributes.get("BANDWIDTH"));
                String videoMimeType = codecs == null ? MimeTypes.VIDEO_H264 : MimeTypes.getVideoMediaMimeType(codecs);
                String audioMimeType = codecs == null ? MimeTypes.AUDIO_AAC : MimeTypes.getAudioMediaMimeType(codecs);
                if (attributes.get("AUDIO") != null && codecs != null && audioMimeType != null) {
                    audioCodecsByGroup.put(attributes.get("AUDIO"), audioCodecOf(codecs));
                }
                String id = Integer.toString(variants.size());
                Format format;
                if (videoMimeType != null) {
                    int width = Format.NO_VALUE;
                    int height = Format.NO_VALUE;
                    String resolution = attributes.get("RESOLUTION");
                    if (resolution != null) {
                        String[] size = resolution.split("x");
                        width = parseInt(size[0]);
                        height = parseInt(size[1]);
                    }
                    String frameRate = attributes.get("FRAME-RATE");
                    format = Format.createVideoContainerFormat(id, null, MimeTypes.APPLICATION_M3U8, videoMimeType,
                            codecs, bitrate, width, height,
                            frameRate == null ? Format.NO_VALUE : Float.parseFloat(frameRate), 0);
                } else {
                    format = Format.createAudioContainerFormat(id, null, MimeTypes.APPLICATION_M3U8, audioMimeType,
                            codecs, bitrate, Format.NO_VALUE, Format.NO_VALUE, 0, null);
                }
                variants.add(new HlsMasterPlaylist.HlsUrl(url, format));
            }
        }
        for (Map<String, String> attributes : media) {
            String uri = attributes.get("URI");
            if (uri == null) {
                // Renditions without a URI are dropped here, and so are CLOSED-CAPTIONS entries,
                // since only AUDIO and SUBTITLES are read; ExoPlayer's parser keeps them as the
                // muxed audio format and the muxed caption formats of the master playlist.
                continue;
            }
            String name = attributes.get("NAME");
            String language = attributes.get("LANGUAGE");
            int selectionFlags = ("YES".equals(attributes.get("DEFAULT")) ? C.SELECTION_FLAG_DEFAULT : 0)
                    | ("YES".equals(attributes.get("FORCED")) ? C.SELECTION_FLAG_FORCED : 0)
                    | ("YES".equals(attributes.get("AUTOSELECT")) ? C.SELECTION_FLAG_AUTOSELECT : 0);
            if ("AUDIO".equals(attributes.get("TYPE"))) {
                String codecs = audioCodecsByGroup.get(attributes.get("GROUP-ID"));
                String sampleMimeType = codecs == null ? MimeTypes.AUDIO_AAC : MimeTypes.getMediaMimeType(codecs);
                String channels = attributes.get("CHANNELS");
                Format format = Format.createAudioContainerFormat("audio:" + audios.size(), name,
                        MimeTypes.APPLICATION_M3U8, sampleMimeType, codecs, Format.NO_VALUE,
                        channels == null ? Format.NO_VALUE : parseInt(channels.split("/")[0]), Format.NO_VALUE,
                        selectionFlags, language);
                audios.add(new HlsMasterPlaylist.HlsUrl(resolve(baseUri, uri), format));
            } else if ("SUBTITLES".equals(attributes.get("TYPE"))) {
                Format format = Format.createTextContainerFormat("subtitles:" + subtitles.size(), name,
                        MimeTypes.APPLICATION_M3U8, MimeTypes.TEXT_VTT, null, Format.NO_VALUE, selectionFlags, language);
                subtitles.add(new HlsMasterPlaylist.HlsUrl(resolve(baseUri, uri), format));
            }
        }
        return new HlsMasterPlaylist(baseUri, variants, audios, subtitles);
    }

    private static HlsMediaPlaylist parseMedia(String baseUri, List<String> lines) throws ParserException {
        long mediaSequence = 0;
        long targetDurationUs = C.TIME_UNSET;
        boolean hasEndTag = false;
        List<Long> segmentDurationsUs = new ArrayList<>();
        long segmentDurationUs = 0;
        // Only the target duration, media sequence, EXTINF and end-list tags are read. Other tags
        // are ignored, such as keys, byte ranges, discontinuities and program date times, which
        // ExoPlayer's parser reads into each segment.
        for (String line : lines) {
            if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                targetDurationUs = parseInt(line.substring(22)) * C.MICROS_PER_SECOND;
            } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                mediaSequence = Long.parseLong(line.substring(22).trim());
            } else if (line.startsWith("#EXTINF:")) {
                String duration = line.substring(8).split(",")[0].trim();
                segmentDurationUs = (long) (Double.parseDouble(duration) * C.MICROS_PER_SECOND);
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                hasEndTag = true;
            } else if (!line.startsWith("#")) {
                segmentDurationsUs.add(segmentDurationUs);
                segmentDurationUs = 0;
            }
        }
        return new HlsMediaPlaylist(baseUri, mediaSequence, targetDurationUs, hasEndTag, segmentDurationsUs);
    }

    private static String audioCodecOf(String codecs) {
        for (String codec : codecs.split(",")) {
            if (MimeTypes.isAudio(MimeTypes.getMediaMimeType(codec))) {
                return codec.trim();
            }
        }
        return null;
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (matcher.find()) {
            String value = matcher.group(2);
            if (value.startsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            attributes.put(matcher.group(1), value);
        }
        return attributes;
    }

    private static int parseInt(String value) throws ParserException {
        try {
            return value == null ? Format.NO_VALUE : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ParserException("Invalid number: " + value, e);
        }
    }

    private static String resolve(String base, String reference) {
        return URI.create(base).resolve(reference).toString();
    }
}
