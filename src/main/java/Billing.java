/*
 * Keeps a purchase count for each item id, saved as one record in a record store, and runs the
 * purchase dialogue for a single item. The constructor loads the counts, and registerItem must
 * fill an id's texts, code and price before buy is called for it. buy shows the offer. On the left
 * soft key it sends a tagged SMS through SmsSender. When the send succeeds it raises the count,
 * saves it, refreshes GameUi's flags and shows the result text. show blocks and keeps drawing
 * frames until bit 6 or 7 of Engine.keys is set, then clears the keys.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * 短信计费
 */
public class Billing {
    /**
     * Every array here is indexed by item id and sized by GameUi.itemCosts. save stores counts as
     * bytes, so counts above 127 do not survive a reload.
     */
    int[] purchased = new int[GameUi.itemCosts.length];
    int[] codes = new int[purchased.length];
    int[] once = new int[purchased.length];
    int[] prices = new int[purchased.length];
    String[] offers = new String[purchased.length];
    String[] results = new String[purchased.length];
    String[] limits = new String[purchased.length];

    /**
     * The record store holds one record, a byte an item id.
     */
    public Billing() {
        try {
            RecordStore rs = RecordStore.openRecordStore(GameUi.getSaveTag(), true);
            if (rs.getNumRecords() > 0) {
                byte[] data = rs.getRecord(1);
                // The loop is bounded by both lengths. A shorter record leaves the later counts at
                // zero, and a longer one is cut off.
                for (int i = 0; i < data.length && i < purchased.length; i++) {
                    // Bytes sign-extend on the way back, so a count saved as 200 reloads as -56.
                    purchased[i] = data[i];
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            // Any failure is printed and swallowed, which leaves every count at zero.
            e.printStackTrace();
        }
    }

    /**
     * Only the first element of offer and result is kept.
     */
    void registerItem(int id, int code, String[] offer, String[] result, int once, int price, int mode, String limit) {
        codes[id] = code;
        offers[id] = offer[0];
        results[id] = result[0];
        this.once[id] = once;
        prices[id] = price;
        limits[id] = limit;
    }

    boolean buy(int id) {
        // An item registered with once set to 1 that was already bought sends no SMS. It only
        // shows its limit text, and only when that text is non-empty.
        if (once[id] == 1 && purchased[id] > 0) {
            if (limits[id].length() > 0) {
                show(limits[id], GameUi.getBlankLabel());
            }
            return false;
        }
        // The right soft key, or any key that sets bit 7, declines the offer.
        if (!show(offers[id], GameUi.getMenuLabels()[0])) {
            return false;
        }
        if (!SmsSender.sendTaggedSms("", SmsSender.address, GameUi.getAppId(), String.valueOf(GameUi.getAppCode()),
                codes[id], GameUi.getVersionId(), id, String.valueOf(prices[id]))) {
            // A failed send leaves the count unchanged and shows the default failure text instead
            // of the result.
            SmsSender.failures++;
            show(GameUi.getDefaultText(), GameUi.getBlankLabel());
            return false;
        }
        // The count is saved and the flags are refreshed before the result screen is shown, so the
        // purchase holds whichever key closes that screen.
        purchased[id]++;
        save();
        GameUi.updateFlags();
        show(results[id], GameUi.getBlankLabel());
        return true;
    }

    /**
     * Writes the whole counts array every time. It replaces record 1 if a record exists, and
     * otherwise adds one, which becomes record 1 in an empty store.
     */
    private void save() {
        byte[] data = new byte[purchased.length];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) purchased[i];
        }
        try {
            RecordStore rs = RecordStore.openRecordStore(GameUi.getSaveTag(), true);
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws text until a soft key is pressed; true when it was the left one.
     */
    private boolean show(String text, String left) {
        // The same value is the left margin and the top margin. For example, a 240-wide screen
        // with a 220 layout gives x = 10.
        int x = (GameUi.getScreenWidth() - GameUi.getLayoutWidth()) / 2;
        String[] lines = GameUi.splitText(text, '|', GameUi.getLayoutWidth());
        // Engine.keyPressed sets bit -keyCode, so key codes -6 and -7 end this loop. Bit 6 counts
        // as the left soft key.
        while (!GameUi.isSet(6) && !GameUi.isSet(7)) {
            Graphics g = GameUi.beginFrame();
            GameUi.clearScreen();
            g.setColor(0xFFFFFF);
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], x, x + i * GameUi.getConfigValue(), Graphics.LEFT | Graphics.TOP);
            }
            GameUi.drawMenu(left, GameUi.getMenuLabels()[1], 0, 0);
            GameUi.endFrame();
        }
        boolean bought = GameUi.isSet(6);
        // Clears every key so the next show waits for a fresh press rather than reusing this one.
        Engine.keys = 0;
        return bought;
    }
}
