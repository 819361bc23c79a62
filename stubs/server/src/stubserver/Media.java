// Stand-in for the app's REST server, for tests and local runs: the media it serves (a sine-tone WAV, placeholder PNG pictures).
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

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

    /** The app's own font (src/main/res/font), so that no system font is needed. */
    private static Font font;

    /**
     * A placeholder picture for a name: one solid colour derived from the name, with the name
     * written on it in black or white, whichever reads better. The query's w and h set the size
     * (default 240x240). The text stays inside the middle 60% x 50%, which the app's cropped tiles
     * still show.
     */
    static synchronized byte[] placeholder(String name, String query) {
        int w = param(query, "w", 240), h = param(query, "h", 240), hash = name.hashCode() * 0x9E3779B1;
        // The golden-ratio multiply spreads names that differ in one letter far apart in hue.
        Color bg = Color.getHSBColor((hash >>> 24) / 256f, 0.5f + (hash >> 8 & 3) * 0.15f, 0.4f + (hash >> 10 & 3) * 0.18f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(0.299 * bg.getRed() + 0.587 * bg.getGreen() + 0.114 * bg.getBlue() > 150 ? Color.BLACK : Color.WHITE);
        try {
            if (font == null) font = Font.createFont(Font.TRUETYPE_FONT, new File("src/main/res/font/plus_jakarta_sans_bold.ttf"));
        } catch (FontFormatException | IOException e) {
            throw new IllegalStateException("Cannot load the placeholder font", e);
        }
        int boxW = w * 6 / 10, boxH = h / 2;
        for (int size = boxH; size >= 6; size--) {
            g.setFont(font.deriveFont((float) size));
            FontMetrics fm = g.getFontMetrics();
            List<String> lines = wrap(name, fm, boxW);
            if (lines == null || lines.size() * fm.getHeight() > boxH) continue;
            int y = (h - lines.size() * fm.getHeight()) / 2 + fm.getAscent();
            for (String line : lines) {
                g.drawString(line, (w - fm.stringWidth(line)) / 2, y);
                y += fm.getHeight();
            }
            break;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The name's words in lines no wider than width, or null when one word alone is wider. */
    private static List<String> wrap(String text, FontMetrics fm, int width) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.trim().split("\\s+")) {
            if (fm.stringWidth(word) > width) return null;
            String joined = line.isEmpty() ? word : line + " " + word;
            if (fm.stringWidth(joined) <= width) line = joined;
            else {
                lines.add(line);
                line = word;
            }
        }
        lines.add(line);
        return lines;
    }

    private static int param(String query, String key, int fallback) {
        if (query != null)
            for (String kv : query.split("&"))
                if (kv.startsWith(key + "=")) return Integer.parseInt(kv.substring(key.length() + 1));
        return fallback;
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void le(byte[] b, int at, int v, int bytes) {
        for (int i = 0; i < bytes; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
