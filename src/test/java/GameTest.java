/*
 * Boots the real MIDlet headlessly on a 240x320 MicroEmulator device and runs the tests in name
 * order, since each one relies on where the endless buy loop has got to. press injects a soft key
 * and waits until show has consumed it and a new frame has been drawn. test3 swaps in a proxy SMS
 * connector that records the address and payload. The tests then check counts, the saved record
 * and the flags GameUi derives from purchases.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import javax.microedition.io.Connection;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

/** Starts the real MIDlet once and drives it with soft keys; the game offers items 1 to 7 in turn. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    /**
     * F1 sets bit 6, the accepting key in show. F2 sets bit 7, the declining key.
     */
    static final int F1 = -6, F2 = -7;
    static String sentTo, sentText;

    interface Check { boolean ok(); }

    static void await(Check c) throws InterruptedException {
        // Polls every 20 ms and fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !c.ok(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** Presses a key and waits until the screen on show has taken it and the next one is drawn. */
    static void press(int key) throws InterruptedException {
        GameCanvas.engine.keyPressed(key);
        // Keys going back to zero means show has returned and cleared them.
        await(() -> Engine.keys == 0);
        long taken = System.currentTimeMillis();
        // A frame time later than the consume time proves the next screen has been drawn.
        await(() -> GameUi.lastFrameTime > taken);
    }

    static boolean lit(int x, int y, int w, int h) {
        int[] px = new int[w * h];
        Engine.screen.getRGB(px, 0, w, x, y, w, h);
        // Any non-black pixel counts as lit, and the alpha byte is masked off.
        for (int p : px) if ((p & 0xFFFFFF) != 0) return true;
        return false;
    }

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "GameCanvas" });
        await(() -> GameCanvas.engine != null && lit(0, 0, 240, 320));
    }

    @Test
    public void test1StartOffersItemOne() throws Exception {
        for (int id = 1; id <= 7; id++) assertNotNull(GameCanvas.billing.offers[id]);
        // Waits until the text area and both bottom soft-key corners are drawn.
        await(() -> lit(0, 0, 240, 100) && lit(0, 300, 60, 20) && lit(180, 300, 60, 20));
        assertEquals(1, GameCanvas.expMultiplier);
        assertFalse(GameCanvas.whiteTigerUnlocked || GameCanvas.doubleExpUnlocked);
        assertEquals(0, GameCanvas.storyUnlockState);
    }

    @Test
    public void test2Text() {
        // The first piece " ab " is trimmed to "ab". The long unspaced word must be broken between
        // characters to fit 60 pixels.
        String[] lines = GameUi.splitText(" ab | c d e f g h i j k l m n o p q r s t u v w x y z | abcdefghijklmnopqrstuvwxyz0123456789", '|', 60);
        assertEquals("ab", lines[0]);
        assertTrue(lines.length > 4);
        for (String line : lines) assertTrue(line, javax.microedition.lcdui.Font.getDefaultFont().stringWidth(line) <= 60);
        // Unlike the wrapped form, splitLines keeps the surrounding spaces.
        assertArrayEquals(new String[] { " a ", " b" }, GameUi.splitLines(" a | b", '|'));
    }

    @Test
    public void test3PaidPurchaseIsSentSavedAndFlagged() throws Exception {
        ConnectorAdapter sms = new ConnectorAdapter() {
            public Connection open(String name, int mode, boolean timeouts) {
                sentTo = name;
                // One proxy serves as both the connection and the message. Because newMessage
                // returns the proxy itself, setPayloadText lands in this handler.
                return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[] { MessageConnection.class, TextMessage.class }, (proxy, m, args) -> {
                            switch (m.getName()) {
                                case "newMessage": return proxy;
                                case "setPayloadText": sentText = (String) args[0]; return null;
                                case "numberOfSegments": return 1;
                                default: return null;
                            }
                        });
            }
        };
        ImplFactory.registerGCF("sms", sms);
        try {
            press(F1);
        } finally {
            // Unregistering in finally means later sends have no sms connector, and test5 relies
            // on that to make a send fail.
            ImplFactory.unregistedGCF("sms", sms);
        }
        assertEquals("sms://" + SmsSender.address, sentTo);
        assertEquals("GID:1586213,CID:1586213,TID:1,PID:10,VID:1586213,P:2", sentText);
        assertEquals(1, GameCanvas.billing.purchased[1]);
        assertEquals(2, GameCanvas.expMultiplier);
        assertTrue(GameCanvas.doubleExpUnlocked);
        RecordStore rs = RecordStore.openRecordStore(GameUi.getSaveTag(), false);
        // The record holds one byte per id, so index 1 is item 1's count.
        assertEquals(1, rs.getRecord(1)[1]);
        rs.closeRecordStore();
        // A fresh Billing reloads the counts from the store, which proves they were persisted.
        assertEquals(1, new Billing().purchased[1]);
        press(F2); // result text
    }

    @Test
    public void test4BoughtOnceOnlyItemIsNotOfferedAgain() throws Exception {
        // Declining offers 2 to 7 wraps the loop back to item 1. It is once-only and already
        // bought, so its limit text is shown instead of an offer.
        for (int id = 2; id <= 7; id++) press(F2);
        int sent = SmsSender.sentCount;
        press(F1); // item 1's final message, then item 2's offer
        assertEquals(sent, SmsSender.sentCount);
        assertEquals(1, GameCanvas.billing.purchased[1]);
    }

    @Test
    public void test5UnpaidPurchaseBuysNothing() throws Exception {
        int failures = SmsSender.failures;
        // With no sms connector registered, item 2's send fails.
        press(F1); // item 2
        assertEquals(failures + 1, SmsSender.failures);
        assertEquals(0, GameCanvas.billing.purchased[2]);
        int sent = SmsSender.sentCount;
        press(F2); // failure text
        press(F2); // item 3's offer
        assertEquals(sent, SmsSender.sentCount);
    }

    @Test
    public void test6FlagsFromItemsThreeAndSeven() {
        int[] purchased = GameCanvas.billing.purchased;
        // The counts are set directly to drive updateFlags, then reset so no purchase leaks into
        // later state.
        purchased[3] = purchased[7] = 1;
        GameUi.updateFlags();
        assertTrue(GameCanvas.whiteTigerUnlocked);
        assertEquals(1, GameCanvas.storyUnlockState);
        purchased[3] = purchased[7] = 0;
    }
}
