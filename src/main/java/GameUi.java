/*
 * Static glue between the game and its engine, canvas and billing. init resets two mode values and
 * registers seven purchasable items with the canvas billing object. beginFrame and endFrame
 * bracket each paint and pace the frame rate, and updateFlags copies purchase counts into canvas
 * flags. The remaining getters return fixed screen sizes, identifiers and text settings. Every
 * member is static, so the mode fields and lastFrameTime are shared by all callers, and beginFrame
 * must run before endFrame because endFrame measures elapsed time from the timestamp beginFrame
 * stores.
 */
import javax.microedition.lcdui.Graphics;

/**
 * 游戏 UI
 */
public class GameUi {

    /**
     * Passed to every registerItem call. init restores it to 1 before any item is registered, and
     * getModeFlag returns it whatever index is asked for.
     */
    public static int primaryMode = 1;

    /**
     * Restored to 2 by resetModes on each init.
     */
    public static int secondaryMode = 2;

    /**
     * Millisecond timestamp written by beginFrame and read by endFrame to measure how long the
     * frame took.
     */
    static long lastFrameTime = 0L;

    static int[] itemLevels = {-1, 2, 1, 3, 2, 3, 1, 4};

    static int[] itemCosts = {-1, 13, 3, 10, 15, 10, 2, 1};

    public GameUi() {}

    static String getSaveTag() {
        return "Save52_SMS_RS";
    }

    static String[] getMenuLabels() {
        return new String[] { "Ch\u1ec9 \u0111i\u1ec3m ", "quay l\u1ea1i" };
    }

    static int getLayoutWidth() {
        return TextUtil.layoutWidth;
    }

    static int getConfigValue() {
        return TextUtil.lineHeight;
    }

    static int getMaxLimit() {
        return 100;
    }

    static String getBlankLabel() {
        return "";
    }

    static String getSecondaryLabel() {
        return "";
    }

    static String getDefaultText() {
        return TextUtil.defaultText;
    }

    /**
     * Ignores its argument and returns the shared primaryMode.
     */
    static int getModeFlag(int i) {
        return GameUi.primaryMode;
    }

    /**
     * Order matters: modes are reset first so each registerItem call below receives primaryMode as
     * 1.
     */
    static void init() {
        resetModes();
        registerItems();
    }

    private static void resetModes() {
        primaryMode = 1;
        secondaryMode = 2;
    }

    /**
     * Registers item ids 1 through 7 on the canvas's billing object. Each call passes an id, a
     * number, a description array, a result message array, two small integers, the current
     * primaryMode and a message string that may be empty.
     */
    private static void registerItems() {
        Billing billing = GameCanvas.billing;
        billing.registerItem(1, 10,
                new String[]{"M\u1edf ra x2 kinh nghi\u1ec7m \u3002Ph\u1ee5 t\u1eb7ng di\u1ec7u th\u1ee7 kh\u00f4ng kh\u00f4ng \uff0c ph\u1ee5 t\u1eb7ng 3000 ti\u1ec1n t\u00e0i \u3002"},
                new String[]{"Thu ho\u1ea1ch g\u1ea5p hai kinh nghi\u1ec7m th\u00e0nh c\u00f4ng \uff0c c\u00f4ng n\u0103ng \u0111\u00e3 ch\u1ee9a \u0111\u1ef1ng \u3002"},
                1, 2, primaryMode,
                "\u0110\u00e3 \u0111\u1ea1t t\u1edbi th\u01b0\u1ee3ng h\u1ea1n | kh\u00f4ng th\u1ec3 mua n\u1eefa");
        billing.registerItem(2, 32,
                new String[]{"M\u1edf ra ti\u00ean duy\u00ean l\u1ec5 bao \uff0c l\u1ea5y \u0111\u01b0\u1ee3c 50 c\u00e1i ti\u00ean duy\u00ean \uff0c3000 ti\u1ec1n t\u00e0i \u3002"},
                new String[]{"\u0110\u1ea1t \u0111\u01b0\u1ee3c  50 ti\u00ean duy\u00ean \uff0c3000 ti\u1ec1n t\u00e0i \uff0c| xin ch\u00fa \u00fd \u0111\u00fang l\u00fac l\u01b0u tr\u1eef \u3002"},
                0, 2, primaryMode, "");
        billing.registerItem(3, 17,
                new String[]{"Mua  B\u1ea1ch H\u1ed5 tri\u1ec7u h\u1ed3i \u3001 ng\u1ef1 th\u00fa phi h\u00e0nh v\u00f4 th\u1ecb h\u1ebft th\u1ea3y ch\u01b0\u1edbng ng\u1ea1i v\u1eadt \u3002Ph\u1ee5 t\u1eb7ng 1000 ti\u1ec1n t\u00e0i \u3002"},
                new String[]{"Mua  B\u1ea1ch H\u1ed5 tri\u1ec7u h\u1ed3i \u3002c\u00f4ng n\u0103ng \u0111\u00e3 ch\u1ee9a \u0111\u1ef1ng \uff0c m\u1ed9t l\u1ea7n n\u1eefa ch\u01a1i kh\u00f4ng c\u1ea7n mua l\u1ea1i \u3002"},
                1, 2, primaryMode, "L\u00e0m \u0111\u1ebfn n\u01a1i \u0111\u1ebfn ch\u1ed1n t\u1ed1t l\u1eafm ");
        billing.registerItem(4, 14,
                new String[]{"L\u1eadp t\u1ee9c l\u00e0m cho to\u00e0n th\u1ec3 th\u00e0nh vi\u00ean th\u0103ng ba c\u1ea5p \u3002Ph\u1ee5 t\u1eb7ng 3000 ti\u1ec1n t\u00e0i \u3002"},
                new String[]{"\u89d2\u8272\u5747\u5df2\u5347\u7ea7\u5e76\u83b7\u5f973000\u91d1\u94b1,\u8bf7\u5230\u72b6\u6001\u83dc\u5355\u4e2d\u67e5\u770b\uff0c| \u8bf7\u6ce8\u610f\u53ca\u65f6\u5b58\u6863\u3002"},
                0, 2, primaryMode, "\u89d2\u8272\u5747\u5347\u7ea7\u5c01\u9876|\u4e0d\u5fc5\u8d2d\u4e70");
        billing.registerItem(5, 43,
                new String[]{"Th\u1ecb ki\u1ebfm l\u1ef1c \uff0c nh\u01b0 di\u1ec7t thi\u00ean lu\u00e2n h\u1ed3i \uff0c nh\u00e1y m\u1eaft gi\u00e2y s\u00e1t to\u00e0n b\u1ed9 \u0111\u1ecbch nh\u00e2n \uff01Gi\u1edbi h\u1ea1n l\u1ea7n n\u00e0y \uff0c \u0111\u1ec1 c\u1eed n\u00ean \u0111\u1ed1i v\u1edbi c\u01b0\u1eddng l\u1ef1c qu\u00e1i s\u1eed d\u1ee5ng \u3002Ph\u1ee5 t\u1eb7ng 2000 ti\u1ec1n t\u00e0i \u3002"},
                new String[]{"Ki\u1ebfm linh tri\u1ec7u h\u1ed3i \uff0c di\u1ec7t thi\u00ean lu\u00e2n h\u1ed3i \uff01| \u0111\u1ea1t \u0111\u01b0\u1ee3c 2000 ti\u1ec1n t\u00e0i \uff0c xin ch\u00fa \u00fd l\u01b0u tr\u1eef \u0111\u00fang l\u00fac \u3002"},
                0, 2, primaryMode, "hi\u1ec7n t\u1ea1i thao t\u00e1c kh\u00f4ng th\u1ec3 d\u00f9ng ");
        billing.registerItem(6, 12,
                new String[]{"S\u1ed1ng l\u1ea1i to\u00e0n th\u1ec3 \u0111\u1ed9i ng\u0169 \uff0c th\u1ec3 kh\u00ed full \uff0c ph\u1ee5 t\u1eb7ng 1000 ti\u1ec1n t\u00e0i \u3002"},
                new String[]{"\u961f\u53cb\u5168\u90e8\u590d\u6d3b\u5e76\u83b7\u5f971000\u91d1\u94b1\uff0c|\u8bf7\u6ce8\u610f\u53ca\u65f6\u5b58\u6863\u3002"},
                0, 2, primaryMode, "");
        billing.registerItem(7, 28,
                new String[]{"M\u1edf ra ti\u1ebfp sau k\u1ecbch t\u00ecnh \uff0c quy\u1ebft t\u00e2m \u0111\u1ea1t \u0111\u01b0\u1ee3c l\u1ef1c l\u01b0\u1ee3ng \uff0c ngh\u1ecbch thi\u00ean s\u1eeda m\u1ec7nh \uff0c tr\u1edf th\u00e0nh b\u00e1 ch\u1ee7 ng\u1ea1o th\u1ecb th\u01b0\u01a1ng sinh \uff1f"},
                new String[]{"Quy\u1ebft t\u00e2m tr\u1edf th\u00e0nh b\u00e1 ch\u1ee7 \uff01"}, 1, 4, primaryMode, "");
    }

    /**
     * Delegates to TextUtil.splitWrapped, passing the text, separator and width unchanged.
     */
    static String[] splitText(String text, char separator, int width) {
        return TextUtil.splitWrapped(text, separator, width);
    }

    /**
     * The screen is treated as a fixed 240 by 320; drawMenu, clearScreen and Engine read it here.
     */
    static int getScreenHeight() {
        return 320;
    }

    static int getScreenWidth() {
        return 240;
    }

    static Graphics getGraphics() {
        return GameCanvas.graphics;
    }

    /**
     * Records the frame start time before the engine begins painting, then returns the canvas
     * Graphics for the caller to draw with.
     */
    static Graphics beginFrame() {
        lastFrameTime = System.currentTimeMillis();
        Engine.beginPaint();
        return getGraphics();
    }

    /**
     * Closes the paint and pushes the frame to the screen before timing, so the 70 ms budget
     * includes the flush.
     */
    static void endFrame() {
        Engine.endPaint();
        GameCanvas.engine.flushScreen();
        long currentTimeMillis = System.currentTimeMillis();
        // 每帧至少 70 毫秒
        if (currentTimeMillis - lastFrameTime < 70L) {
            // Sleeps only for the remainder: a frame begun at 1000 ms and ending at 1030 ms sleeps
            // 70 + 1000 - 1030 = 40 ms, while a frame of 70 ms or more does not sleep.
            GameCanvas.sleep(70L + lastFrameTime - currentTimeMillis);
        }
    }

    static int getStatusY() {
        return Engine.statusY;
    }

    static boolean isMaskSet() {
        // Tests engine mask value 4096, which is bit 12.
        return Engine.isMaskSet(4096);
    }

    static boolean isReady() {
        return Engine.isReady();
    }

    static boolean isSet(int i) {
        return Engine.isSet(i);
    }

    static boolean isDisabled() {
        return false;
    }

    static void setFullScreen(boolean flag) {
        GameCanvas.engine.setFullScreenMode(flag);
    }

    static int getMode() {
        return 1;
    }

    static int getColorDepth() {
        return 16;
    }

    static int getStartIndex() {
        return 0;
    }

    /**
     * Derives canvas flags from billing purchase counts and must be called again after a purchase
     * for the flags to change. The experience multiplier is one more than the count for item 1, so
     * no purchase gives 1 and one purchase gives 2. Items 3, 1 and 7 set their unlock states once
     * bought at least once.
     */
    static void updateFlags() {
        GameCanvas.expMultiplier = GameCanvas.billing.purchased[1] + 1;
        GameCanvas.whiteTigerUnlocked = GameCanvas.billing.purchased[3] > 0;
        GameCanvas.doubleExpUnlocked = GameCanvas.billing.purchased[1] > 0;
        GameCanvas.storyUnlockState = GameCanvas.billing.purchased[7] > 0 ? 1 : 0;
    }

    static int getDefaultIndex() {
        return 0;
    }

    static int getAppCode() {
        return 1586213;
    }

    static int getDefaultLevel() {
        return 0;
    }

    static boolean isLoaded() {
        return Engine.isLoaded();
    }

    public static int getOffsetX() {
        return 0;
    }

    public static int getBaseHeight() {
        return 290;
    }

    /**
     * Sums getOffsetX (0) and getBaseHeight (290), giving 290.
     */
    public static int getTotalHeight() {
        return getOffsetX() + getBaseHeight();
    }

    public static int getPanelHeight() {
        return 210;
    }

    public static int getOffsetY() {
        return 0;
    }

    /**
     * Maps each label to a soft-key code passed as a byte. A null label or the empty literal
     * leaves -1. Comparison is by reference, and identical literals are interned, so the left
     * label yields 6 only when it is the same object as the first label from getMenuLabels, and 8
     * otherwise. The right label yields 7 for its matching literal, and 9 otherwise.
     */
    public static void drawMenu(String s, String s1, int i, int j) {
        int k = -1;
        if (s != null && s != "") {
            k = s != "Ch\u1ec9 \u0111i\u1ec3m " ? 8 : 6;
        }
        int l = -1;
        if (s1 != null && s1 != "") {
            l = s1 != "H\u1ee7y b\u1ecf " ? 9 : 7;
        }
        Renderer.drawSoftKeys(GameCanvas.graphics, 0, 0, getScreenWidth(), getScreenHeight(), (byte) k, (byte) l);
    }

    /**
     * 清空屏幕
     */
    public static void clearScreen() {
        // Fills the whole 240 by 320 area with Renderer.clearColor, then resets the clip to that
        // area so later drawing is not limited by an earlier clip.
        Engine.painter.fillRect(GameCanvas.graphics, 0, 0, getScreenWidth(), getScreenHeight(), Renderer.clearColor);
        GameCanvas.graphics.setClip(0, 0, getScreenWidth(), getScreenHeight());
    }

    public static boolean isAlternateMode() {
        return false;
    }

    public static int getAppId() {
        return 1586213;
    }

    public static int getVersionId() {
        return 1586213;
    }

    /**
     * Splits on the separator through TextUtil.split, passing 0 and false as its remaining
     * arguments.
     */
    public static String[] splitLines(String text, char separator) {
        return TextUtil.split(text, separator, 0, false);
    }
}
