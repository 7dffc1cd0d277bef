/*
 * The stub backend's media server (paths media/live/<channel>.m3u8 and media/vod/<episode>.m3u8):
 * stands in for the servers that deliver the streams the catalogue names. Each stream is an HLS
 * media playlist of one ADTS segment of silent AAC-LC audio (8 kHz mono) that the stub makes per
 * request: an episode runs the duration its catalogue entry states, a live channel runs for hours
 * so that it keeps playing while a user watches. One segment, as ExoPlayer under Robolectric (no
 * AAC decoder there) loads no chunk after the first. Part of the local backend replacement
 * started by StubBackend.
 */
package backend;

import static backend.StubBackend.error;

import backend.StubBackend.Reply;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

class Media {
    private static final int RATE = 8000, LIVE = 4 * 3600;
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

    /** ADTS frames (1024 samples each) of silence for the given seconds. */
    private static byte[] silence(int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = 7 + SILENCE.length;
        for (long f = 0; f < ((long) seconds * RATE + 1023) / 1024; f++) {
            // ADTS header: MPEG-4, no CRC, AAC LC, 8 kHz (index 11), one channel, frame length.
            out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x6C, 0x40, (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC});
            out.writeBytes(SILENCE);
        }
        return out.toByteArray();
    }

    void register(StubBackend s) {
        s.route("GET", "media/(live|vod)/(\\d+)\\.(m3u8|aac)", r -> {
            int seconds = seconds(r.path(1), r.path(2));
            if (seconds < 0) return error(404, "SBT-MEDIA-404", "Stream não encontrado");
            if (r.path(3).equals("aac")) return new Reply(200, null, "audio/aac", silence(seconds));
            String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:"
                    + seconds + ".0,\n" + r.path(2) + ".aac\n#EXT-X-ENDLIST\n";
            return new Reply(200, null, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
        });
    }
}
