package jp.co.evbelio.jakomo.jakomo4j;

/**
 * Jakomo JakomoException<br>
 * JakomoAPIのレスポンスエラー
 * 
 */
public class JakomoException extends Exception {
	private static final long serialVersionUID = -2623309261327598087L;

	/**
	 * コンストラクタ<br>
	 * The message reads as the status line, e.g. "401 Unauthorized".
	 * 
	 * @param statusCode
	 *            HTTPレスポンスコード
	 * @param message
	 *            HTTPレスポンスメッセージ
	 */
	public JakomoException(int statusCode, String message) {
		super(statusCode + " " + message);
	}
}
