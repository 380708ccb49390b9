package app.dvb;

import subtitle.SubtitleDecoder;
import subtitle.SubtitleResult;

import util.ByteReader;

import java.util.List;

/**
 * Decoder for DVB subtitle streams.
 */
public final class DvbSubtitleDecoder extends SubtitleDecoder {

    /**
     * Page decoder.
     */
    public final DvbPageDecoder decoder;

    /**
     * Creates decoder.
     *
     * @param initializationData Initialization data; the first entry holds the page IDs.
     */
    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        // Only the first entry is read, and it must hold two unsigned shorts: the ancillary page
        // ID first, then the composition page ID.
        ByteReader reader = new ByteReader(initializationData.get(0));
        final int ancillaryPageId = reader.readUnsignedShort();
        final int compositionPageId = reader.readUnsignedShort();
        decoder = new DvbPageDecoder(ancillaryPageId, compositionPageId);
    }

    @Override
    public SubtitleResult decode(byte[] data, int technologyBucketStatus, boolean reset) {
        // Reset happens before decoding, so this chunk starts from cleared page state.
        if (reset) {
            decoder.reset();
        }
        return new DvbSubtitle(decoder.decode(data, technologyBucketStatus));
    }
}
