import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsSender {
    static SmsListener listener;
    public static String address = "";
    public static int failures;
    /**
     * Incremented by sendTaggedSms before each send, whether or not the send succeeds.
     */
    public static int sentCount;
    static int backlog;

    /**
     * Returns false instead of throwing when opening or sending fails, or when the message would
     * take no segments. The connection is closed on every path, and an error while closing is
     * ignored.
     */
    public static boolean sendSms(final String text, final String dest) {
        MessageConnection mc = null;
        try {
            mc = (MessageConnection)Connector.open("sms://" + dest);
            TextMessage message = (TextMessage)mc.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            if (mc.numberOfSegments(message) <= 0) {
                return false;
            }
            mc.send(message);
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (mc != null) {
                try {
                    mc.close();
                }
                catch (final Exception ex) {}
            }
        }
    }

    public static boolean sendTaggedSms(final String prefix, final String num, final int gid, final String cid, final int pid, final int vid, final int tid, final String data) {
        StringBuffer sb = new StringBuffer();
        sb.append("GID:");
        sb.append(gid);
        sb.append(',');
        sb.append("CID:");
        sb.append(cid);
        sb.append(',');
        sb.append("TID:");
        sb.append(tid);
        sb.append(',');
        sb.append("PID:");
        sb.append(pid);
        sb.append(',');
        sb.append("VID:");
        sb.append(vid);
        // P is appended only for non-blank data. For example, gid 5, cid "a", tid 2, pid 3, vid 4
        // and null data give GID:5,CID:a,TID:2,PID:3,VID:4.
        if (data != null && !"".equals(data.trim())) {
            sb.append(',');
            sb.append("P:");
            sb.append(data);
        }
        ++SmsSender.sentCount;
        return sendSms(prefix + sb.toString(), num);
    }
}
