/*
 * Configures the f2.a_2 binary-search seeker from FLAC stream info. FlacSeekPointFinder peeks for
 * two consecutive frame syncs from the current input position. It then tells the base seeker
 * whether the target sample lies between them, after them, or before them.
 */
package media.flac;

import f2.l_2;
import f2.q_2;
import f2.t_2;

import java.io.IOException;

/**
 * Seeks in a FLAC stream.
 */
public final class FlacSeeker extends f2.a_2 {

    public FlacSeeker(final t_2 streamInfo, final int maxFrameSize, final long firstFramePosition, final long inputLength) {
        // FlacExtractor passes its blockSizeCode as maxFrameSize. streamInfo.j is the upper bound
        // of the search range, which starts at 0, and at least 6 bytes are used as the minimum
        // distance.
        super(
                streamInfo::i,
                new FlacSeeker.FlacSeekPointFinder(streamInfo, maxFrameSize),
                streamInfo.f(),
                0L,
                streamInfo.j,
                firstFramePosition,
                inputLength,
                streamInfo.d(),
                Math.max(6, streamInfo.c)
        );
    }

    public static final class FlacSeekPointFinder implements f2.a_2.f {
        public final t_2 streamInfo;
        public final int maxFrameSize;
        public final q_2.a_2 frameHelper;

        public FlacSeekPointFinder(final t_2 streamInfo, final int maxFrameSize) {
            this.streamInfo = streamInfo;
            this.maxFrameSize = maxFrameSize;
            frameHelper = new q_2.a_2();
        }

        @Override
        public f2.a_2.e b(l_2 input, final long targetAudioPosition) throws IOException {
            final long beforeFirstFrameSyncPosition = input.getPosition();
            final long firstFrameSyncPosition = findSyncPosition(input);
            final long firstAfterFrameSyncPosition = input.getPeekPosition();

            // Moving past the first sync by at least 6 bytes keeps the second search from matching
            // the same frame header.
            input.advancePeekPosition(Math.max(6, streamInfo.c));

            final long secondFrameSyncPosition = findSyncPosition(input);
            final long secondAfterFrameSyncPosition = input.getPeekPosition();

            // Example: with a target of 5000 and syncs at samples 4096 and 8192, the target lies
            // between them; a second sync at 4500 means the target is later; a first sync at 6000
            // means the target is earlier.
            if (firstFrameSyncPosition <= targetAudioPosition
                    && secondFrameSyncPosition > targetAudioPosition) {
                return f2.a_2.e.e(firstAfterFrameSyncPosition);
            } else if (secondFrameSyncPosition <= targetAudioPosition) {
                return f2.a_2.e.f(secondFrameSyncPosition, secondAfterFrameSyncPosition);
            } else {
                return f2.a_2.e.d(firstFrameSyncPosition, beforeFirstFrameSyncPosition);
            }
        }

        public final long findSyncPosition(l_2 input) throws IOException {
            // Scans one byte at a time until a frame header matches or fewer than 6 bytes remain
            // before the end.
            while (input.getPeekPosition() < input.getLength() - 6L
                    && !q_2.h(input, streamInfo, maxFrameSize, frameHelper)) {
                input.advancePeekPosition(1);
            }
            if (input.getPeekPosition() >= input.getLength() - 6L) {
                // We didn't find a frame. Advance to end of input.
                input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
                // Returns streamInfo.j, the seeker's upper bound, after moving the peek position
                // to the end of input, so the target counts as before this point.
                return streamInfo.j;
            } else {
                return frameHelper.a;
            }
        }

    }

}
