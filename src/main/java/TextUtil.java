/*
 * Splits text on a separator character. splitWrapped then word-wraps each piece to a pixel width
 * measured with the default font. The static fields hold the default layout width, line height and
 * send-failure text.
 */
import java.util.Vector;
import javax.microedition.lcdui.Font;

/**
 * 文本工具
 */
public class TextUtil {
    static int layoutWidth = 220;
    static int lineHeight = 18;
    static String defaultText = "G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i";

    /**
     * Scanning starts at index start. Empty segments are kept, so "a||b" gives "a", "", "b", and
     * text with no separator gives one element.
     */
    static String[] split(String text, char separator, int start, boolean trim) {
        Vector parts = new Vector();
        for (int at = text.indexOf(separator, start); ; at = text.indexOf(separator, start)) {
            // When no separator remains, the rest of the text becomes the last part, so a trailing
            // separator yields a trailing empty string.
            String part = text.substring(start, at < 0 ? text.length() : at);
            parts.addElement(trim ? part.trim() : part);
            if (at < 0) {
                break;
            }
            start = at + 1;
        }
        return toArray(parts);
    }

    /**
     * Lines are broken at spaces; a word wider than width is broken between characters.
     */
    static String[] splitWrapped(String text, char separator, int width) {
        Font font = Font.getDefaultFont();
        Vector lines = new Vector();
        // Pieces are trimmed, and each piece yields at least one line, even when it is empty.
        String[] pieces = split(text, separator, 0, true);
        for (int i = 0; i < pieces.length; i++) {
            String line = "";
            String[] words = split(pieces[i], ' ', 0, false);
            for (int j = 0; j < words.length; j++) {
                // Runs of spaces give empty words, and these are skipped, so lines never gain
                // doubled spaces.
                if (words[j].length() == 0) {
                    continue;
                }
                String next = line.length() == 0 ? words[j] : line + " " + words[j];
                if (font.stringWidth(next) <= width) {
                    line = next;
                    continue;
                }
                if (line.length() > 0) {
                    lines.addElement(line);
                }
                line = words[j];
                // Cuts off the longest prefix that fits, but never one shorter than one character.
                // A single character wider than width therefore still becomes its own line.
                while (line.length() > 1 && font.stringWidth(line) > width) {
                    int n = line.length() - 1;
                    while (n > 1 && font.stringWidth(line.substring(0, n)) > width) {
                        n--;
                    }
                    lines.addElement(line.substring(0, n));
                    line = line.substring(n);
                }
            }
            // Adds the last partial line of the piece, including an empty line for an empty piece.
            lines.addElement(line);
        }
        return toArray(lines);
    }

    private static String[] toArray(Vector v) {
        String[] out = new String[v.size()];
        v.copyInto(out);
        return out;
    }
}
