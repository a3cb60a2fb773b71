/*
 * Protobuf-nano message for DRM request data: an int32 at field 1, repeated bytes at field 2,
 * strings at fields 3, 5 and 6, bytes at field 4 and a uint32 at field 7. reset puts every field
 * at its proto3 default. writeTo and computeSerializedSize both skip any field still at that
 * default, so the two must agree field by field or the cached size will not match the bytes
 * written. Parsing goes through parseFrom or mergeFrom into mergeFromInput, which reads tags until
 * end of input and merges into the current values rather than clearing them.
 */
package com.branovex.android.drm;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class DrmProtoMessage extends MessageNano {

    /**
     * Only 0 and 1 survive parsing; any other value read from the wire is dropped and the previous
     * value is kept.
     */
    public int version;
    /**
     * Null elements are skipped both when sizing and when writing, so they never reach the wire.
     */
    public byte[][] payloads;
    public String url;
    public byte[] payload;
    public String contentType;
    public String origin;
    public int retryCount;

    public DrmProtoMessage() {
        // Resetting here means every field starts at its default instead of null, which matters
        // because the string checks in writeTo and computeSerializedSize call equals on them.
        reset();
    }

    public DrmProtoMessage reset() {
        version = 0;
        payloads = WireFormatNano.EMPTY_BYTES_ARRAY;
        url = "";
        payload = WireFormatNano.EMPTY_BYTES;
        contentType = "";
        origin = "";
        retryCount = 0;
        // A cachedSize of -1 marks the serialized size as not yet computed, so it is recalculated
        // after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (version != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, version);
        }
        if (payloads != null && payloads.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < payloads.length; i++) {
                byte[] element = payloads[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }
            size += dataSize;
            // Each non-null element costs its length-prefixed size plus one tag byte, since field
            // 2 with wire type 2 encodes as the single byte 18. For example, two 3-byte payloads
            // add (1+3)*2 + 2 = 10.
            size += 1 * dataCount;
        }
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, url);
        }
        // Compares contents, not identity, so an empty array that is not the shared EMPTY_BYTES
        // instance is also treated as unset.
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, payload);
        }
        if (!contentType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, contentType);
        }
        if (!origin.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, origin);
        }
        if (retryCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, retryCount);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (version != 0) {
            output.writeInt32(1, version);
        }
        if (payloads != null && payloads.length > 0) {
            for (int i = 0; i < payloads.length; i++) {
                byte[] element = payloads[i];
                if (element != null) {
                    output.writeBytes(2, element);
                }
            }
        }
        if (!url.equals("")) {
            output.writeString(3, url);
        }
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, payload);
        }
        if (!contentType.equals("")) {
            output.writeString(5, contentType);
        }
        if (!origin.equals("")) {
            output.writeString(6, origin);
        }
        if (retryCount != 0) {
            output.writeUInt32(7, retryCount);
        }
        super.writeTo(output);
    }

    public DrmProtoMessage mergeFromInput(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags combine field number and wire type as number*8+type: 8 is field 1 as a varint,
            // 18 is field 2 as bytes, 26 is field 3, and so on up to 56 for field 7. A tag of 0
            // means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            version = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 18: {
                    // Counts how many consecutive tag-18 entries follow, so the whole run is read
                    // in one pass and appended after any payloads already held. For example, 2
                    // existing payloads and a run of 3 give a 5-element array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = payloads == null ? 0 : payloads.length;
                    byte[][] newArray = new byte[i + arrayLength][];
                    if (i != 0) {
                        System.arraycopy(payloads, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readBytes();
                        // Consumes the next tag-18 header so that the following readBytes starts
                        // at its length; the run counted above guarantees this tag is 18.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readBytes();
                    payloads = newArray;
                    break;
                }
                case 26:
                    url = input.readString();
                    break;
                case 34:
                    payload = input.readBytes();
                    break;
                case 42:
                    contentType = input.readString();
                    break;
                case 50:
                    origin = input.readString();
                    break;
                case 56:
                    retryCount = input.readUInt32();
                    break;
                default:
                    // An unrecognised field is skipped; a false return means an end-group tag,
                    // which stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static DrmProtoMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Merging into a fresh instance keeps earlier values out of the result; malformed bytes
        // raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new DrmProtoMessage(), data);
    }
}
