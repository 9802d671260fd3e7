/*
 * MIDlet entry point. startApp creates the canvas and the billing state, which loads the saved
 * counts. It takes the SMS address from the SMS-Address property when that is set, initialises
 * GameUi and its flags, and shows the canvas. It then starts a thread whose run offers items 1 to
 * 7 in turn, forever. The static fields are shared with GameUi and the tests.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏主程序
 */
public class GameCanvas extends MIDlet implements Runnable {
    static Billing billing;
    static Engine engine;
    static Graphics graphics;
    static int expMultiplier;
    static boolean whiteTigerUnlocked;
    static boolean doubleExpUnlocked;
    static int storyUnlockState;

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {}
    }

    protected void startApp() {
        // startApp can run again after a pause, and this guard keeps a single engine and a single
        // purchase thread.
        if (engine != null) {
            return;
        }
        engine = new Engine();
        billing = new Billing();
        String address = getAppProperty("SMS-Address");
        if (address != null) {
            SmsSender.address = address;
        }
        GameUi.init();
        GameUi.updateFlags();
        GameUi.setFullScreen(true);
        Display.getDisplay(this).setCurrent(engine);
        new Thread(this).start();
    }

    public void run() {
        // id % 7 + 1 cycles the ids: 7 becomes 1 and 3 becomes 4. Id 0 is never offered.
        for (int id = 1; ; id = id % 7 + 1) {
            billing.buy(id);
        }
    }

    protected void pauseApp() {}

    protected void destroyApp(boolean unconditional) {}
}
