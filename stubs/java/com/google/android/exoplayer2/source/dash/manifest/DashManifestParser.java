// Stand-in for ExoPlayer 2.8's DashManifestParser (with the fork's options).
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.MimeTypes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses an MPD: its timing, periods, adaptation sets with their descriptors, and representations
 * (bandwidth, size, frame rate, codecs, language, channels, segment template). Every adaptation
 * set yields one entry, so set indices stay the track group indices.
 */
public class DashManifestParser {

    private static final Pattern XS_DURATION = Pattern.compile(
            "^(-)?P(([0-9]*)Y)?(([0-9]*)M)?(([0-9]*)D)?(T(([0-9]*)H)?(([0-9]*)M)?(([0-9.]*)S)?)?$");
    private static final Pattern XS_DATE_TIME = Pattern.compile(
            "(\\d\\d\\d\\d)-(\\d\\d)-(\\d\\d)[Tt](\\d\\d):(\\d\\d):(\\d\\d)([.,](\\d+))?([Zz]|(([+-])(\\d\\d):?(\\d\\d)))?");
    private static final String ROLE_SCHEME = "urn:mpeg:dash:role:2011";

    private final String contentId;
    private final boolean ignoreCodecErrors;
    private final boolean adaptiveEnabled;
    private final long minManifestUpdatePeriodMs;
    private final long availabilityStartTimeOverwriteMs;

    public DashManifestParser() {
        this(null, false, true, C.TIME_UNSET, C.TIME_UNSET);
    }

    /**
     * @param contentId prefix of the format ids, or null.
     * @param ignoreCodecErrors keep representations whose codecs are not recognized (else they are dropped).
     * @param adaptiveEnabled when false, a video set keeps only its highest-bandwidth representation.
     * @param minManifestUpdatePeriodMs lower bound of a live MPD's update period, or C.TIME_UNSET.
     * @param availabilityStartTimeOverwriteMs replaces the MPD's availabilityStartTime, or C.TIME_UNSET.
     */
    public DashManifestParser(String contentId, boolean ignoreCodecErrors, boolean adaptiveEnabled,
            long minManifestUpdatePeriodMs, long availabilityStartTimeOverwriteMs) {
        this.contentId = contentId;
        this.ignoreCodecErrors = ignoreCodecErrors;
        this.adaptiveEnabled = adaptiveEnabled;
        this.minManifestUpdatePeriodMs = minManifestUpdatePeriodMs;
        this.availabilityStartTimeOverwriteMs = availabilityStartTimeOverwriteMs;
    }

    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        try {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(inputStream, null);
            if (xpp.next() != XmlPullParser.START_TAG || !"MPD".equals(xpp.getName())) {
                throw new ParserException("inputStream does not contain a valid media presentation description");
            }
            return parseMpd(xpp, uri.toString());
        } catch (XmlPullParserException e) {
            throw new ParserException("Malformed MPD", e);
        }
    }

    private DashManifest parseMpd(XmlPullParser xpp, String baseUrl) throws XmlPullParserException, IOException {
        long availabilityStartTimeMs = parseDateTime(xpp.getAttributeValue(null, "availabilityStartTime"));
        if (availabilityStartTimeOverwriteMs != C.TIME_UNSET) {
            availabilityStartTimeMs = availabilityStartTimeOverwriteMs;
        }
        long durationMs = parseDuration(xpp.getAttributeValue(null, "mediaPresentationDuration"));
        long minBufferTimeMs = parseDuration(xpp.getAttributeValue(null, "minBufferTime"));
        boolean dynamic = "dynamic".equals(xpp.getAttributeValue(null, "type"));
        long minUpdatePeriodMs = parseDuration(xpp.getAttributeValue(null, "minimumUpdatePeriod"));
        if (dynamic && minUpdatePeriodMs != C.TIME_UNSET && minManifestUpdatePeriodMs != C.TIME_UNSET) {
            minUpdatePeriodMs = Math.max(minUpdatePeriodMs, minManifestUpdatePeriodMs);
        }
        long timeShiftBufferDepthMs = parseDuration(xpp.getAttributeValue(null, "timeShiftBufferDepth"));
        long suggestedPresentationDelayMs = parseDuration(xpp.getAttributeValue(null, "suggestedPresentationDelay"));
        UtcTimingElement utcTiming = null;
        List<Period> periods = new ArrayList<>();
        long nextPeriodStartMs = 0;
        do {
            xpp.next();
            if (isStartTag(xpp, "BaseURL")) {
                baseUrl = resolve(baseUrl, xpp.nextText());
            } else if (isStartTag(xpp, "UTCTiming")) {
                utcTiming = new UtcTimingElement(xpp.getAttributeValue(null, "schemeIdUri"),
                        xpp.getAttributeValue(null, "value"));
            } else if (isStartTag(xpp, "Period")) {
                long startMs = parseDuration(xpp.getAttributeValue(null, "start"));
                startMs = startMs != C.TIME_UNSET ? startMs : nextPeriodStartMs;
                long periodDurationMs = parseDuration(xpp.getAttributeValue(null, "duration"));
                periods.add(parsePeriod(xpp, baseUrl, startMs));
                nextPeriodStartMs = periodDurationMs == C.TIME_UNSET ? C.TIME_UNSET : startMs + periodDurationMs;
            }
        } while (!isEndTag(xpp, "MPD"));
        if (periods.isEmpty()) {
            throw new ParserException("No periods found.");
        }
        if (durationMs == C.TIME_UNSET && !dynamic && nextPeriodStartMs != C.TIME_UNSET) {
            durationMs = nextPeriodStartMs;
        }
        return new DashManifest(availabilityStartTimeMs, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs,
                timeShiftBufferDepthMs, suggestedPresentationDelayMs, utcTiming, periods);
    }

    private Period parsePeriod(XmlPullParser xpp, String baseUrl, long startMs)
            throws XmlPullParserException, IOException {
        String id = xpp.getAttributeValue(null, "id");
        List<AdaptationSet> adaptationSets = new ArrayList<>();
        do {
            xpp.next();
            if (isStartTag(xpp, "BaseURL")) {
                baseUrl = resolve(baseUrl, xpp.nextText());
            } else if (isStartTag(xpp, "AdaptationSet")) {
                adaptationSets.add(parseAdaptationSet(xpp, baseUrl, adaptationSets.size()));
            }
        } while (!isEndTag(xpp, "Period"));
        return new Period(id, startMs, adaptationSets);
    }

    /** The attributes and children a representation takes from its set or itself. */
    private static final class Attributes {
        String id;
        String mimeType;
        String codecs;
        String language;
        int bandwidth = Format.NO_VALUE;
        int width = Format.NO_VALUE;
        int height = Format.NO_VALUE;
        float frameRate = Format.NO_VALUE;
        int sampleRate = Format.NO_VALUE;
        int channelCount = Format.NO_VALUE;
        long startNumber = 1;
        long segmentDuration = C.TIME_UNSET;
        long timescale = 1;
        String baseUrl;
        List<Descriptor> essentialProperties = new ArrayList<>();

        Attributes copy() {
            Attributes copy = new Attributes();
            copy.mimeType = mimeType;
            copy.codecs = codecs;
            copy.language = language;
            copy.width = width;
            copy.height = height;
            copy.frameRate = frameRate;
            copy.sampleRate = sampleRate;
            copy.channelCount = channelCount;
            copy.startNumber = startNumber;
            copy.segmentDuration = segmentDuration;
            copy.timescale = timescale;
            copy.baseUrl = baseUrl;
            return copy;
        }

        void read(XmlPullParser xpp) {
            id = attribute(xpp, "id", id);
            mimeType = attribute(xpp, "mimeType", mimeType);
            codecs = attribute(xpp, "codecs", codecs);
            language = attribute(xpp, "lang", language);
            bandwidth = parseInt(xpp, "bandwidth", bandwidth);
            width = parseInt(xpp, "width", width);
            height = parseInt(xpp, "height", height);
            sampleRate = parseInt(xpp, "audioSamplingRate", sampleRate);
            String rate = xpp.getAttributeValue(null, "frameRate");
            if (rate != null) {
                String[] parts = rate.split("/");
                frameRate = parts.length == 2 ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1])
                        : Float.parseFloat(rate);
            }
        }

        /** Reads a child element shared by sets and representations; false if it is none of them. */
        boolean readChild(XmlPullParser xpp) throws XmlPullParserException, IOException {
            if (isStartTag(xpp, "BaseURL")) {
                baseUrl = resolve(baseUrl, xpp.nextText());
            } else if (isStartTag(xpp, "AudioChannelConfiguration")) {
                channelCount = parseInt(xpp, "value", channelCount);
            } else if (isStartTag(xpp, "SegmentTemplate")) {
                startNumber = parseInt(xpp, "startNumber", (int) startNumber);
                timescale = parseInt(xpp, "timescale", (int) timescale);
                String duration = xpp.getAttributeValue(null, "duration");
                segmentDuration = duration != null ? Long.parseLong(duration) : segmentDuration;
            } else if (isStartTag(xpp, "EssentialProperty")) {
                essentialProperties.add(parseDescriptor(xpp));
            } else {
                return false;
            }
            return true;
        }
    }

    private AdaptationSet parseAdaptationSet(XmlPullParser xpp, String baseUrl, int index)
            throws XmlPullParserException, IOException {
        int id = parseInt(xpp, "id", index);
        String contentType = xpp.getAttributeValue(null, "contentType");
        Attributes set = new Attributes();
        set.baseUrl = baseUrl;
        set.read(xpp);
        List<Descriptor> roles = new ArrayList<>();
        List<Descriptor> accessibility = new ArrayList<>();
        List<Descriptor> supplemental = new ArrayList<>();
        List<Descriptor> viewpoints = new ArrayList<>();
        List<Descriptor> ratings = new ArrayList<>();
        List<Descriptor> inbandEventStreams = new ArrayList<>();
        List<Attributes> representations = new ArrayList<>();
        do {
            xpp.next();
            if (isStartTag(xpp, "Representation")) {
                representations.add(parseRepresentation(xpp, set));
            } else if (isStartTag(xpp, "Role")) {
                roles.add(parseDescriptor(xpp));
            } else if (isStartTag(xpp, "Accessibility")) {
                accessibility.add(parseDescriptor(xpp));
            } else if (isStartTag(xpp, "SupplementalProperty")) {
                supplemental.add(parseDescriptor(xpp));
            } else if (isStartTag(xpp, "Viewpoint")) {
                viewpoints.add(parseDescriptor(xpp));
            } else if (isStartTag(xpp, "Rating")) {
                ratings.add(parseDescriptor(xpp));
            } else if (isStartTag(xpp, "InbandEventStream")) {
                inbandEventStreams.add(parseDescriptor(xpp));
            } else {
                set.readChild(xpp);
            }
        } while (!isEndTag(xpp, "AdaptationSet"));

        int type = trackType(contentType, set.mimeType, set.codecs);
        int selectionFlags = 0;
        for (Descriptor role : roles) {
            if (ROLE_SCHEME.equals(role.schemeIdUri) && "main".equals(role.value)) {
                selectionFlags |= C.SELECTION_FLAG_DEFAULT;
            } else if (ROLE_SCHEME.equals(role.schemeIdUri) && "forced_subtitle".equals(role.value)) {
                selectionFlags |= C.SELECTION_FLAG_FORCED;
            }
        }
        List<Representation> result = new ArrayList<>();
        for (Attributes representation : representations) {
            Representation built = buildRepresentation(representation, type, selectionFlags);
            if (built != null) {
                result.add(built);
            }
        }
        if (type == C.TRACK_TYPE_VIDEO && !adaptiveEnabled && result.size() > 1) {
            Representation best = result.get(0);
            for (Representation representation : result) {
                best = representation.format.bitrate > best.format.bitrate ? representation : best;
            }
            result.clear();
            result.add(best);
        }
        return new AdaptationSet(id, type, result, roles, accessibility, set.essentialProperties, supplemental,
                viewpoints, ratings, inbandEventStreams);
    }

    private Attributes parseRepresentation(XmlPullParser xpp, Attributes set)
            throws XmlPullParserException, IOException {
        Attributes representation = set.copy();
        representation.read(xpp);
        do {
            xpp.next();
            representation.readChild(xpp);
        } while (!isEndTag(xpp, "Representation"));
        return representation;
    }

    private Representation buildRepresentation(Attributes r, int type, int selectionFlags) {
        String sampleMimeType;
        if (type == C.TRACK_TYPE_VIDEO) {
            sampleMimeType = MimeTypes.getVideoMediaMimeType(r.codecs);
        } else if (type == C.TRACK_TYPE_AUDIO) {
            sampleMimeType = MimeTypes.getAudioMediaMimeType(r.codecs);
        } else if (MimeTypes.APPLICATION_MP4.equals(r.mimeType)) {
            sampleMimeType = MimeTypes.getMediaMimeType(r.codecs);
        } else {
            sampleMimeType = r.mimeType;
        }
        if (sampleMimeType == null) {
            if (!ignoreCodecErrors) {
                return null;
            }
            sampleMimeType = r.mimeType;
        }
        String id = contentId == null ? r.id : contentId + ":" + r.id;
        Format format;
        if (type == C.TRACK_TYPE_AUDIO) {
            format = Format.createAudioContainerFormat(id, null, r.mimeType, sampleMimeType, r.codecs, r.bandwidth,
                    r.channelCount, r.sampleRate, selectionFlags, r.language);
        } else if (type == C.TRACK_TYPE_TEXT) {
            format = Format.createTextContainerFormat(id, null, r.mimeType, sampleMimeType, r.codecs, r.bandwidth,
                    selectionFlags, r.language);
        } else {
            format = Format.createVideoContainerFormat(id, null, r.mimeType, sampleMimeType, r.codecs, r.bandwidth,
                    r.width, r.height, r.frameRate, selectionFlags);
        }
        if (r.segmentDuration != C.TIME_UNSET) {
            return new Representation.MultiSegmentRepresentation(format, r.baseUrl, r.essentialProperties,
                    r.startNumber, r.segmentDuration, r.timescale);
        }
        return new Representation(format, r.baseUrl, r.essentialProperties);
    }

    private static int trackType(String contentType, String mimeType, String codecs) {
        if ("video".equals(contentType) || "audio".equals(contentType) || "text".equals(contentType)) {
            return MimeTypes.getTrackType(contentType + "/x");
        }
        int type = MimeTypes.getTrackType(mimeType);
        if (type == C.TRACK_TYPE_UNKNOWN && codecs != null) {
            type = MimeTypes.getTrackTypeOfCodec(codecs.split(",")[0]);
        }
        return type;
    }

    private static Descriptor parseDescriptor(XmlPullParser xpp) {
        return new Descriptor(xpp.getAttributeValue(null, "schemeIdUri"), xpp.getAttributeValue(null, "value"),
                xpp.getAttributeValue(null, "id"));
    }

    private static String attribute(XmlPullParser xpp, String name, String defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        return value == null ? defaultValue : value;
    }

    private static int parseInt(XmlPullParser xpp, String name, int defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    private static String resolve(String base, String reference) {
        return base == null ? reference.trim() : URI.create(base).resolve(reference.trim()).toString();
    }

    private static boolean isStartTag(XmlPullParser xpp, String name) throws XmlPullParserException {
        return xpp.getEventType() == XmlPullParser.START_TAG && name.equals(xpp.getName());
    }

    private static boolean isEndTag(XmlPullParser xpp, String name) throws XmlPullParserException {
        if (xpp.getEventType() == XmlPullParser.END_DOCUMENT) {
            throw new XmlPullParserException("Unexpected end of document in " + name);
        }
        return xpp.getEventType() == XmlPullParser.END_TAG && name.equals(xpp.getName());
    }

    /** An xs:duration in ms, e.g. "PT1M30.5S" gives 90500; C.TIME_UNSET when absent. */
    static long parseDuration(String value) throws ParserException {
        if (value == null) {
            return C.TIME_UNSET;
        }
        Matcher matcher = XS_DURATION.matcher(value);
        if (!matcher.matches()) {
            throw new ParserException("Invalid duration: " + value);
        }
        double seconds = number(matcher.group(3)) * 31556908 + number(matcher.group(5)) * 2629739
                + number(matcher.group(7)) * 86400 + number(matcher.group(10)) * 3600
                + number(matcher.group(12)) * 60 + number(matcher.group(14));
        long ms = (long) (seconds * 1000);
        return matcher.group(1) != null ? -ms : ms;
    }

    private static double number(String value) {
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** An xs:dateTime as ms since the epoch; C.TIME_UNSET when absent. */
    public static long parseDateTime(String value) throws ParserException {
        if (value == null) {
            return C.TIME_UNSET;
        }
        Matcher matcher = XS_DATE_TIME.matcher(value);
        if (!matcher.matches()) {
            throw new ParserException("Invalid date/time format: " + value);
        }
        int offsetMinutes = 0;
        if (matcher.group(10) != null) {
            offsetMinutes = Integer.parseInt(matcher.group(12)) * 60 + Integer.parseInt(matcher.group(13));
            offsetMinutes = "-".equals(matcher.group(11)) ? -offsetMinutes : offsetMinutes;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
                Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)),
                Integer.parseInt(matcher.group(5)), Integer.parseInt(matcher.group(6)));
        long ms = calendar.getTimeInMillis();
        if (matcher.group(8) != null) {
            ms += (long) (Double.parseDouble("0." + matcher.group(8)) * 1000);
        }
        return ms - offsetMinutes * 60000L;
    }
}
