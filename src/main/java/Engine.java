/*
 * Canvas that owns the off-screen image the game draws into through GameCanvas.graphics. paint
 * copies that image to the display except while beginPaint has marked a frame as in progress.
 * Negative key codes set bit -keyCode in the static keys mask, which isSet and isMaskSet read and
 * callers clear. flushScreen forces the repaint to finish before it returns.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏画布
 */
public class Engine extends Canvas {
    static Renderer painter;
    static int statusY = 290;
    static int keys;
    static Image screen;
    static boolean painting;

    public Engine() {
        screen = Image.createImage(GameUi.getScreenWidth(), GameUi.getScreenHeight());
        // The shared Graphics must exist before anything draws, so the engine is built first.
        GameCanvas.graphics = screen.getGraphics();
        painter = new Renderer();
    }

    protected void keyPressed(int keyCode) {
        if (keyCode < 0) {
            // Positive codes are ignored. Code -6 sets bit 6. Java masks the shift count to five
            // bits, so -33 sets bit 1.
            keys |= 1 << -keyCode;
        }
    }

    static boolean isSet(int bit) {
        return (keys & 1 << bit) != 0;
    }

    static boolean isMaskSet(int mask) {
        return (keys & mask) != 0;
    }

    static void beginPaint() {
        painting = true;
    }

    static void endPaint() {
        painting = false;
    }

    protected void paint(Graphics g) {
        // Skipping the copy while painting keeps a half-drawn frame off the display.
        if (!painting) {
            g.drawImage(screen, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
    }

    static boolean isReady() {
        return !painting;
    }

    static boolean isLoaded() {
        return screen != null;
    }

    void flushScreen() {
        repaint();
        serviceRepaints();
    }
}
