/*
 * Collects the video, audio, text and thumbnail tracks of a stream in insertion order and
 * remembers the currently selected video quality. Each add method except the thumbnail one stamps
 * the track's minimum index before appending it. Video and text tracks get their list position,
 * while audio tracks get their ordinal among tracks of the same media type. Getters expose
 * read-only views, and selectVideoQuality maps a player Format back to one of the stored
 * qualities.
 */
package com.branovex.android.player.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branovex.utils.Logger;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlayerModel {

    @NonNull
    private final List<VideoTrack> videoTracks = new ArrayList<>();
    @NonNull
    private final List<AudioTrack> audioTracks = new ArrayList<>();
    @NonNull
    private final List<TextTrack> textTracks = new ArrayList<>();
    @NonNull
    private final List<ThumbnailDataTrack> thumbnailTracks = new ArrayList<>();
    @Nullable
    private VideoTrackQuality selectedQuality;

    public void addVideoTrack(@NonNull final VideoTrack videoTrack) {
        // The index is taken from the size before the add, so the first video track gets 0 and the
        // second gets 1.
        videoTrack.setMinIndex(this.videoTracks.size());
        this.videoTracks.add(videoTrack);
    }

    @Nullable
    public VideoTrackQuality getSelectedQuality() {
        return this.selectedQuality;
    }

    @NonNull
    public List<TextTrack> getForcedTextTracks() {
        // Builds a fresh filtered list on each call, so tracks added later do not appear in a list
        // already returned.
        final List<TextTrack> forcedTextTracks = new ArrayList<>();
        for (TextTrack textTrack : this.textTracks) {
            if (textTrack.isForced()) {
                forcedTextTracks.add(textTrack);
            }
        }

        return Collections.unmodifiableList(forcedTextTracks);
    }

    @NonNull
    public List<TextTrack> getTextTracks() {
        // The wrapper is a view: callers cannot modify it but do see tracks added after the call.
        return Collections.unmodifiableList(this.textTracks);
    }

    @NonNull
    public List<ThumbnailDataTrack> getThumbnailTracks() {
        return Collections.unmodifiableList(this.thumbnailTracks);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (PlayerModel.class == obj.getClass()) {
                final PlayerModel playerModel = (PlayerModel) obj;
                final List<VideoTrack> videoTracks = this.videoTracks;
                final List<VideoTrack> otherVideoTracks = playerModel.videoTracks;
                // Arrays.equals compares element by element with each track's equals, so the same
                // tracks in another order count as different; thumbnail tracks and the selected
                // quality take no part in equality.
                if (!Arrays.equals(videoTracks.toArray(new VideoTrack[videoTracks.size()]),
                                   otherVideoTracks.toArray(new VideoTrack[otherVideoTracks.size()]))) {
                    return false;
                }
                final List<AudioTrack> audioTracks = this.audioTracks;
                final List<AudioTrack> otherAudioTracks = playerModel.audioTracks;
                if (!Arrays.equals(audioTracks.toArray(new AudioTrack[audioTracks.size()]),
                                   otherAudioTracks.toArray(new AudioTrack[otherAudioTracks.size()]))) {
                    return false;
                }
                final List<TextTrack> textTracks = this.textTracks;
                final List<TextTrack> otherTextTracks = playerModel.textTracks;
                if (Arrays.equals(textTracks.toArray(new TextTrack[textTracks.size()]),
                                  otherTextTracks.toArray(new TextTrack[otherTextTracks.size()]))) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    public List<VideoTrack> getVideoTracks() {
        return Collections.unmodifiableList(this.videoTracks);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hashes the same three lists that equals compares, so equal models get equal hash codes.
        result = result * 31 + this.videoTracks.hashCode();
        result = result * 31 + this.audioTracks.hashCode();
        result = result * 31 + this.textTracks.hashCode();
        return result;
    }

    @Nullable
    public VideoTrackQuality selectVideoQuality(Format videoFormat) {
        // Returns the first quality whose fields match the format, scanning tracks in insertion
        // order; a miss clears the selection and logs an error before returning null.
        for (VideoTrack videoTrack : this.videoTracks) {
            for (VideoTrackQuality videoTrackQuality : videoTrack.getQualities()) {
                if (videoTrackQuality.matchesFormat(videoFormat)) {
                    this.selectedQuality = videoTrackQuality;
                    return videoTrackQuality;
                }
            }
        }
        this.selectedQuality = null;
        Logger.e("PlayerModel", "Video track change triggered, but no track matches the given format!");
        return null;
    }

    public void setSelectedQuality(VideoTrackQuality selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

    public void addAudioTrack(@NonNull final AudioTrack audioTrack) {
        // Counts earlier tracks with the same media type, so adding Audio, DtsAudio, Audio gives
        // minimum indices 0, 0 and 1.
        int audioTrackCounter = 0;
        for (AudioTrack track : this.audioTracks) {
            if (track.getMediaType() == audioTrack.getMediaType()) {
                audioTrackCounter++;
            }
        }
        audioTrack.setMinIndex(audioTrackCounter);
        this.audioTracks.add(audioTrack);
    }

    public void addTextTrack(@NonNull final TextTrack textTrack) {
        textTrack.setMinIndex(this.textTracks.size());
        this.textTracks.add(textTrack);
    }

    public void addThumbnailTrack(@NonNull final ThumbnailDataTrack thumbnailTrack) {
        // Thumbnail tracks receive no index.
        this.thumbnailTracks.add(thumbnailTrack);
    }

    @NonNull
    public List<AudioTrack> getAudioTracks() {
        return Collections.unmodifiableList(this.audioTracks);
    }
}
