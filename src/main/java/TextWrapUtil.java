import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextWrapUtil {

    /**
     * Draws text broken at spaces so that each line fits the column from x to width; a word
     * longer than the column is cut. The first baseline is y, each next one a font height lower.
     * Returns the last line's baseline.
     */
    public static int drawMultilineString(Graphics g, Font font, String text, int x, int y, int anchor, int width) {
        g.setFont(font);
        int start = 0;

        while (true) {
            int end = text.length();

            // Go back to the last space, or cut the word, until the line fits.
            while (end > start + 1 && font.substringWidth(text, start, end - start) > width - x) {
                int space = text.lastIndexOf(' ', end - 1);
                end = (space > start) ? space : end - 1;
            }
            g.drawString(text.substring(start, end), x, y, anchor);

            start = end;
            while (start < text.length() && text.charAt(start) == ' ')
                start++;
            if (start >= text.length())
                return y;
            y += font.getHeight();
        }
    }

    /**
     * Draws the picture with its top at y, centred in the column from x to width, and returns the
     * y just below it. A null picture draws nothing.
     */
    public static int drawWrapImage(Graphics g, Image img, int x, int y, int width) {
        if (img == null)
            return y;
        g.drawImage(img, (x + width) / 2, y, Graphics.TOP | Graphics.HCENTER);
        return y + img.getHeight();
    }
}
