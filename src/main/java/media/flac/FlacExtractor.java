/*
 * A state machine driven by repeated calls to b, where each handler does one step and sets the
 * next state. It reads optional ID3 metadata, peeks the first 42 bytes into headerBuffer, checks
 * the stream marker, and reads metadata blocks until the last one to build streamInfo. It then
 * builds a seek map and loops in readFrameSync. That loop tops up a 32768-byte buffer, scans it
 * for the next frame sync, and appends the bytes before that sync to the current sample on
 * trackOutput. c must run before reading, because it supplies extractorOutput and trackOutput.
 * seek either restarts parsing or hands the target time to the seeker.
 */
package media.flac;

import O2.C_2;
import O2.O_2;
import O2.a_2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import f2.B_2;
import f2.k_2;
import f2.l_2;
import f2.m_2;
import f2.p_2;
import f2.q_2;
import f2.r_2;
import f2.s_2;
import f2.t_2;
import f2.y_2;
import f2.z_2;

import java.io.IOException;

/**
 * Extracts FLAC data from a container.
 */
public final class FlacExtractor implements k_2 {

    // Factory that creates extractor instances.
    public static final p_2 FACTORY = () -> new k_2[]{new FlacExtractor()};

    /**
     * States advance in this numeric order; only seek moves back, to STATE_GET_ID3_METADATA.
     */
    private static final int STATE_GET_ID3_METADATA = 0;
    private static final int STATE_GET_ID3_METADATA_COMPLETE = 1;
    private static final int STATE_GET_FLAC_STREAM_HEADER = 2;
    private static final int STATE_GET_METADATA_BLOCKS = 3;
    private static final int STATE_CREATE_SEEK_MAP = 4;
    private static final int STATE_GET_FRAME_START = 5;

    /**
     * Buffer capacity; each readFrameSync call reads only enough to fill the buffer up to this
     * size.
     */
    private static final int MAX_FRAME_SIZE = 32768;

    public final boolean ignoreMetadataFlag;
    /**
     * Filled by peekHeader and later passed with the ID3 metadata to build the track format.
     */
    public final byte[] headerBuffer = new byte[42];
    public final C_2 buffer = new C_2(new byte[MAX_FRAME_SIZE], 0);

    // Parsed from headers.
    public int searchWindowSize;
    /**
     * Replaced after each metadata block is read, and complete only once the last block is in.
     */
    public t_2 streamInfo;

    /**
     * Set in initSeekMap from r_2.b. It is used in frame-header checks and passed to FlacSeeker as
     * its maxFrameSize argument.
     */
    public int blockSizeCode;

    public m_2 extractorOutput;
    public B_2 trackOutput;
    @Nullable
    public Metadata metadata;

    // Parsing state.
    public int readState;
    public FlacSeeker seeker;

    // Frame decoding state.
    public int frameSampleCount;
    /**
     * -1 means the index is unknown after a seek to a nonzero time, and must be read from the
     * input before more frames are cut.
     */
    public long sampleIndex;

    public final q_2.a_2 frameResult;

    public FlacExtractor() {
        this(/* flags= */ 0);
    }

    public FlacExtractor(final int flags) {
        // Only bit 0 of flags is used.
        ignoreMetadataFlag = (flags & 1) != 0;
        frameResult = new q_2.a_2();
        readState = STATE_GET_ID3_METADATA;
    }

    /**
     * Returns 0 to be called again, -1 from readFrameSync at end of input, or the seeker's result
     * while it is seeking.
     */
    @Override
    public int b(l_2 input, y_2 seekPosition) throws IOException{
        switch (readState) {
            case STATE_GET_ID3_METADATA:
                readId3Metadata(input);
                return 0;
            case STATE_GET_ID3_METADATA_COMPLETE:
                peekHeader(input);
                return 0;
            case STATE_GET_FLAC_STREAM_HEADER:
                readFlacStreamMarker(input);
                return 0;
            case STATE_GET_METADATA_BLOCKS:
                readMetadataBlocks(input);
                return 0;
            case STATE_CREATE_SEEK_MAP:
                initSeekMap(input);
                return 0;
            case STATE_GET_FRAME_START:
                return readFrameSync(input, seekPosition);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void c(m_2 output) {
        extractorOutput = output;
        // One track, id 0 and type 1. endTracks follows at once because no other tracks exist.
        trackOutput = output.track(/* id= */ 0, 1);
        output.endTracks();
    }

    @Override
    public boolean d(l_2 input) throws IOException{
        r_2.c(input, false);
        return r_2.a(input);
    }


    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void seek(final long position, final long timeUs) {
        // Position 0 restarts the whole header parse; otherwise the seeker, if one was built,
        // receives the target time.
        if (position == 0) {
            readState = STATE_GET_ID3_METADATA;
        } else if (seeker != null) {
            seeker.h(timeUs);
        }
        // Example: a seek to 0 µs sets index 0, and any other time sets -1 so readFrameSync
        // recovers the index first.
        sampleIndex = (timeUs != 0) ? -1 : 0;
        frameSampleCount = 0;
        buffer.L(0);
    }

    // Returns the sample index of the next frame found in the buffer, or -1 if there is none.
    public final long findFrameSyncPosition(C_2 buffer, final boolean reachedEndOfInput) {
        final t_2 streamInfo = a_2.e(this.streamInfo);

        int position;
        // First pass: try each position that still has at least 16 buffered bytes after it. On a
        // match, rewind to the frame start and return the parsed sample number.
        for (position = buffer.e(); position <= buffer.f() - 16; position++) {
            buffer.P(position);
            if (q_2.d(buffer, streamInfo, blockSizeCode, frameResult)) {
                buffer.P(position);
                return frameResult.a;
            }
        }

        // With more input to come, stop at the first unchecked byte, so the tail stays buffered
        // and is rescanned after the next read.
        if (!reachedEndOfInput) {
            buffer.P(position);
            return -1;
        }

        // At the end of input a frame header may be incomplete, so out-of-range reads are ignored.
        for (; position <= buffer.f() - searchWindowSize; position++) {
            buffer.P(position);
            boolean frameFound = false;
            try {
                frameFound = q_2.d(buffer, streamInfo, blockSizeCode, frameResult);
            } catch (IndexOutOfBoundsException e) {
            }
            // A match counts only if the header check did not read beyond the buffer limit.
            boolean validPartialFrame = buffer.e() <= buffer.f() ? frameFound : false;
            if (validPartialFrame) {
                buffer.P(position);
                return frameResult.a;
            }
        }
        // No sync was found, so every remaining byte belongs to the current frame.
        buffer.P(buffer.f());
        return -1;
    }

    public final void initSeekMap(l_2 input) throws IOException {
        blockSizeCode = r_2.b(input);
        // The seek map must reach the output before frame reading starts.
        O_2.j(extractorOutput).a(createSeekMap(input.getPosition(), input.getLength()));
        readState = STATE_GET_FRAME_START;
    }

    public final z_2 createSeekMap(final long firstFramePosition, final long inputLength) {
        final t_2 streamInfo = a_2.e(this.streamInfo);
        // With streamInfo.k present, s_2 is built from it. With an unknown length (-1) or
        // non-positive j, a z_2.b_2 built from streamInfo.f() is used. Only otherwise is a
        // FlacSeeker created and kept for readFrameSync and seek.
        if (streamInfo.k != null) {
            return new s_2(streamInfo, firstFramePosition);
        }

        if (inputLength == -1L || streamInfo.j <= 0) {
            return new z_2.b_2(streamInfo.f());
        }

        this.seeker = new FlacSeeker(streamInfo, blockSizeCode, firstFramePosition, inputLength);
        return this.seeker.b();
    }

    public final void peekHeader(l_2 input) throws IOException {
        byte[] headerBuffer = this.headerBuffer;
        // Peek and reset leave these bytes unread, so the marker check at the next step still sees
        // them.
        input.peekFully(headerBuffer, 0, headerBuffer.length);
        input.resetPeekPosition();
        this.readState = STATE_GET_FLAC_STREAM_HEADER;
    }

    public final void readMetadataBlocks(l_2 input) throws IOException {
        r_2.a_2 a = new r_2.a_2(streamInfo);
        boolean isLastMetadataBlock = false;
        while (!isLastMetadataBlock) {
            // Each call reads one block and updates a.a. The loop ends when the block read reports
            // itself as the last one.
            isLastMetadataBlock = r_2.e(input, a);
            streamInfo = O_2.j(a.a);
        }
        a_2.e(streamInfo);
        // At least 6 bytes; readFrameSync skips this many bytes at a frame's start so that its own
        // header is not taken as the next sync.
        searchWindowSize = Math.max(streamInfo.c, 6);
        O_2.j(trackOutput).c(streamInfo.g(headerBuffer, metadata));
        readState = STATE_CREATE_SEEK_MAP;
    }

    public final int readFrameSync(l_2 input, y_2 seekPosition) throws IOException {
        a_2.e(trackOutput);
        a_2.e(streamInfo);

        f2.a_2 seeker = this.seeker;
        // While the seeker reports an active seek, every call goes to it instead of frame parsing.
        if (seeker != null && seeker.d()) {
            return this.seeker.c(input, seekPosition);
        }

        // After a seek the index is re-established first, and this call returns without touching
        // the buffer.
        if (sampleIndex == -1) {
            sampleIndex = q_2.i(input, streamInfo);
            return 0;
        }

        int limit = buffer.f();
        boolean reachedEnd = false;
        // When the input is exhausted and nothing is left buffered, the last pending frame is
        // emitted and -1 ends extraction.
        if (limit < MAX_FRAME_SIZE) {
            final int bytesRead = input.read(buffer.d(), limit, MAX_FRAME_SIZE - limit);
            reachedEnd = bytesRead == -1;
            if (!reachedEnd) {
                buffer.O(limit + bytesRead);
            } else if (buffer.a() == 0) {
                outputFrame();
                return -1;
            }
        }

        final int originalPosition = buffer.e();
        final int offset = frameSampleCount;
        final int searchWindowSize = this.searchWindowSize;
        if (offset < searchWindowSize) {
            // Example: with searchWindowSize 6 and frameSampleCount 0, up to 6 bytes are skipped
            // (fewer if fewer are buffered); once 10 bytes of the frame are out, nothing is
            // skipped.
            buffer.Q(Math.min(searchWindowSize - offset, buffer.a()));
        }

        final long nextSampleIndex = findFrameSyncPosition(buffer, reachedEnd);
        // The bytes from the original position up to the found sync, or up to where the scan
        // stopped, are appended to the current sample.
        final int frameLength = buffer.e() - originalPosition;
        buffer.P(originalPosition);
        trackOutput.b(buffer, frameLength);
        frameSampleCount += frameLength;
        // A new sync means the current frame is complete. It is emitted with its accumulated size,
        // and counting restarts for the frame beginning at nextSampleIndex.
        if (nextSampleIndex != -1) {
            outputFrame();
            frameSampleCount = 0;
            sampleIndex = nextSampleIndex;
        }
        // Once fewer than 16 bytes remain, too few for the first scan pass, they are moved to the
        // front to make room for the next read.
        if (buffer.a() < 16) {
            // Move the remaining bytes to the start of the buffer.
            int bytesRemaining = buffer.a();
            System.arraycopy(buffer.d(), buffer.e(), buffer.d(), 0, bytesRemaining);
            buffer.P(0);
            buffer.O(bytesRemaining);
        }
        return 0;
    }

    public final void outputFrame() {
        // Example: with streamInfo.e of 44100 and sampleIndex 88200, the timestamp is 88200 *
        // 1000000 / 44100 = 2000000 µs.
        final long timeUs = sampleIndex * 1000000L / O_2.j(streamInfo).e;
        // The sample is written with flag 1, a size of frameSampleCount, offset 0 and no
        // encryption data.
        O_2.j(trackOutput).f(timeUs, 1, frameSampleCount, 0, null);
    }

    public final void readId3Metadata(l_2 input) throws IOException {
        // Metadata parsing is requested unless bit 0 was set in the constructor flags.
        metadata = r_2.d(input, !ignoreMetadataFlag);
        readState = STATE_GET_ID3_METADATA_COMPLETE;
    }

    public final void readFlacStreamMarker(l_2 input) throws IOException {
        r_2.i(input);
        readState = STATE_GET_METADATA_BLOCKS;
    }

}
