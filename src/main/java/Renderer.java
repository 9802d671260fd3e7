/*
 * Fills rectangles and draws soft-key captions in white. A caption code selects WORDS[code - 6],
 * so codes must be 6 to 9, or -1 for no caption on that side.
 */
import javax.microedition.lcdui.Graphics;

/**
 * 绘图
 */
public class Renderer {
    static int clearColor = 0x000000;

    /**
     * Soft-key words by code, from 6 to 9.
     */
    private static final String[] WORDS = { "Ch\u1ec9 \u0111i\u1ec3m ", "H\u1ee7y b\u1ecf ", "\u0110\u1ed3ng \u00fd", "quay l\u1ea1i" };

    void fillRect(Graphics g, int x, int y, int w, int h, int color) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }

    static void drawSoftKeys(Graphics g, int x, int y, int w, int h, byte left, byte right) {
        g.setColor(0xFFFFFF);
        if (left != -1) {
            // The left caption is anchored bottom-left and the right one bottom-right. For
            // example, code 8 draws WORDS[2].
            g.drawString(WORDS[left - 6], x, y + h, Graphics.LEFT | Graphics.BOTTOM);
        }
        if (right != -1) {
            g.drawString(WORDS[right - 6], x + w, y + h, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }
}
