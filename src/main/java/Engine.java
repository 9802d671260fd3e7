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
        GameCanvas.graphics = screen.getGraphics();
        painter = new Renderer();
    }

    protected void keyPressed(int k) {
        if (k < 0) {
            keys |= 1 << -k;
        }
    }

    static boolean isSet(int n) {
        return (keys & 1 << n) != 0;
    }

    static boolean isMaskSet(int m) {
        return (keys & m) != 0;
    }

    static void beginPaint() {
        painting = true;
    }

    static void endPaint() {
        painting = false;
    }

    protected void paint(Graphics g) {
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
