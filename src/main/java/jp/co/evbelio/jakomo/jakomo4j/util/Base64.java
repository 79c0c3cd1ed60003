/*
 * Encodes a byte array as standard padded Base64 text through java.util.Base64's basic encoder.
 */
package jp.co.evbelio.jakomo.jakomo4j.util;

public class Base64 {
    /**
     * バイト配列をBase64文字列に変換します。
     * 
     * @param source
     * @return Base64文字列
     */
    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
