/*
 * Carries the description of a thumbnail track: image size, bitrate, timing fields, file location
 * and size, tile grid layout, and flags for enabled, visible, fetched and sideloaded state.
 * Instances start empty or from a Format supplying width, height and bitrate, with the rest set
 * through setters. writeToParcel and the Parcel constructor move every field except the DASH
 * representation in one fixed order. ThumbnailDataTrackCreator connects that constructor to
 * Android's parceling.
 */
package com.branovex.android.player.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

public class ThumbnailDataTrack implements Parcelable {

    public static final Creator<ThumbnailDataTrack> CREATOR = new ThumbnailDataTrackCreator();

    private long startTime;
    private int width;
    private int height;
    private long interval;
    private long offset;
    private int frameCount;
    private long bitrate;
    private String url;
    private long fileSize;
    private int tileRows;
    private int tileColumns;
    private int tileCount;

    /**
     * New tracks start enabled and not visible; fetched and sideloaded start false.
     */
    private boolean enabled = true;
    private boolean visible = false;
    private boolean fetched;
    private long durationMs;
    private boolean sideloaded;

    /**
     * Not parceled, so a track rebuilt from a Parcel has a null representation.
     */
    private Representation.MultiSegmentRepresentation representation;

    public ThumbnailDataTrack() {
    }

    public int getTileColumns() {
        return this.tileColumns;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTileColumns(int tileColumns) {
        this.tileColumns = tileColumns;
    }

    public void setTileRows(int tileRows) {
        this.tileRows = tileRows;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    /**
     * Whether the track was added beside the manifest rather than found in it.
     */
    public void setSideloaded(boolean sideloaded) {
        this.sideloaded = sideloaded;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because values are read back
        // by position and a mismatch shifts every later field.
        dest.writeLong(this.startTime);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.interval);
        dest.writeLong(this.offset);
        dest.writeInt(this.frameCount);
        dest.writeLong(this.bitrate);
        dest.writeString(this.url);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.tileRows);
        dest.writeInt(this.tileColumns);
        dest.writeInt(this.tileCount);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fetched ? (byte) 1 : (byte) 0);
        dest.writeLong(this.durationMs);
        dest.writeByte(this.sideloaded ? (byte) 1 : (byte) 0);
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getWidth() {
        return this.width;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public boolean isFetched() {
        return this.fetched;
    }

    public void setRepresentation(Representation.MultiSegmentRepresentation representation) {
        this.representation = representation;
    }

    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ThumbnailDataTrack(Format format) {
        this();
        this.setWidth(format.width);
        this.setHeight(format.height);
        // The int bitrate from the format widens to long; fields the format leaves as NO_VALUE
        // arrive as -1.
        this.setBitrate(format.bitrate);
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    /**
     * Restores the booleans from bytes, so enabled and visible take the parceled values rather
     * than their field defaults.
     */
    protected ThumbnailDataTrack(Parcel in) {
        this.startTime = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.interval = in.readLong();
        this.offset = in.readLong();
        this.frameCount = in.readInt();
        this.bitrate = in.readLong();
        this.url = in.readString();
        this.fileSize = in.readLong();
        this.tileRows = in.readInt();
        this.tileColumns = in.readInt();
        this.tileCount = in.readInt();
        this.enabled = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        this.fetched = in.readByte() != 0;
        this.durationMs = in.readLong();
        this.sideloaded = in.readByte() != 0;
    }
}
