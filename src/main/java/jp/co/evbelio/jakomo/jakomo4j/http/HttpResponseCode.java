/*
 * Status code constants; HttpResponse implements this interface and falls back to UNAUTHORIZED
 * when no status can be read.
 */
package jp.co.evbelio.jakomo.jakomo4j.http;

/**
 * Jakomo HttpResponseCode<br>
 * HTTPレスポンスコードの定数
 * 
 */
public interface HttpResponseCode {
	public static final int OK = 200;
	public static final int UNAUTHORIZED = 401;
}
