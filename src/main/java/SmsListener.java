/**
 * 短信监听
 */
public interface SmsListener {
}
