/*
 * The stub backend's media server (paths media/live/<channel>.m3u8 and media/vod/<episode>.m3u8):
 * stands in for the servers that deliver the streams the catalogue names. Each stream is an HLS
 * media playlist of 8-second ADTS segments of silent AAC-LC audio (16 kHz mono) that the stub
 * makes per request: an episode runs the duration its catalogue entry states, a live channel runs
 * for hours so that it keeps playing while a user watches. Part of the local backend replacement
 * started by StubBackend.
 */
package backend;

import static backend.StubBackend.error;

import backend.StubBackend.Reply;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

class Media {
    private static final int SEGMENT = 8, RATE = 16000, LIVE = 4 * 3600;
    /** One raw AAC-LC frame of silence: a single channel element with no spectral data, then END. */
    private static final byte[] SILENCE = {0, 0, 0, 7};

    private final StubBackend backend;

    Media(StubBackend backend) { this.backend = backend; }

    /** The stream's length in seconds, or -1 for none. */
    private int seconds(String kind, String id) {
        if (kind.equals("live")) return backend.catalogue.channel(id) == null ? -1 : LIVE;
        Catalogue.Ep ep = backend.catalogue.episode(id);
        return ep == null || !ep.e().has("duration") ? -1 : ep.e().get("duration").getAsInt();
    }

    private static String playlist(String id, int seconds) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i * SEGMENT < seconds; i++)
            m3u8.append("#EXTINF:").append(Math.min(SEGMENT, seconds - i * SEGMENT)).append(".0,\n").append(id).append('/').append(i).append(".aac\n");
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** Segment i of a stream: ADTS frames (1024 samples each) of silence for its seconds. */
    private static byte[] segment(int seconds, int i) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = 7 + SILENCE.length;
        for (int f = 0; f < (Math.min(SEGMENT, seconds - i * SEGMENT) * RATE + 1023) / 1024; f++) {
            // ADTS header: MPEG-4, no CRC, AAC LC, 16 kHz (index 8), one channel, frame length.
            out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x60, 0x40, (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC});
            out.writeBytes(SILENCE);
        }
        return out.toByteArray();
    }

    void register(StubBackend s) {
        s.route("GET", "media/(live|vod)/(\\d+)\\.m3u8", r -> {
            int seconds = seconds(r.path(1), r.path(2));
            return seconds < 0 ? error(404, "SBT-MEDIA-404", "Stream não encontrado")
                    : new Reply(200, null, "application/vnd.apple.mpegurl", playlist(r.path(2), seconds).getBytes(StandardCharsets.UTF_8));
        });
        s.route("GET", "media/(live|vod)/(\\d+)/(\\d+)\\.aac", r -> {
            int seconds = seconds(r.path(1), r.path(2)), i = Integer.parseInt(r.path(3));
            return i * SEGMENT >= seconds ? error(404, "SBT-MEDIA-404", "Segmento não encontrado") : new Reply(200, null, "audio/aac", segment(seconds, i));
        });
    }
}
