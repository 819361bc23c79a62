// Stand-in for the app's REST server, for tests and local runs: the media it serves (a sine-tone WAV, a PNG picture).
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

final class Media {
    private Media() {}

    /** 16-bit mono PCM WAV of a sine tone. */
    static byte[] wav(double seconds, double hz) {
        int rate = 8000, n = (int) (seconds * rate), data = n * 2;
        byte[] b = new byte[44 + data];
        put(b, 0, "RIFF");
        le(b, 4, 36 + data, 4);
        put(b, 8, "WAVEfmt ");
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);          // PCM
        le(b, 22, 1, 2);          // mono
        le(b, 24, rate, 4);
        le(b, 28, rate * 2, 4);   // byte rate
        le(b, 32, 2, 2);          // block align
        le(b, 34, 16, 2);         // bits
        put(b, 36, "data");
        le(b, 40, data, 4);
        for (int i = 0; i < n; i++) {
            double fade = Math.min(1, Math.min(i, n - i) / (rate * 0.05));
            le(b, 44 + 2 * i, (int) (Math.sin(2 * Math.PI * hz * i / rate) * 8000 * fade), 2);
        }
        return b;
    }

    /** A small gradient picture. */
    static byte[] png(int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) img.setRGB(x, y, (40 + 180 * x / w) << 16 | (30 + 60 * y / h) << 8 | 90);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void le(byte[] b, int at, int v, int bytes) {
        for (int i = 0; i < bytes; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
