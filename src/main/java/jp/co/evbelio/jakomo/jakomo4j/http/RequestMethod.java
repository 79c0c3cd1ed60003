/*
 * A fixed set of the two HTTP methods used, GET and POST, held as shared instances behind a
 * private constructor. getName gives the word that opens the OAuth base string, and HttpClient
 * tells POST apart by reference comparison.
 */
package jp.co.evbelio.jakomo.jakomo4j.http;

import java.io.Serializable;

/**
 * Jakomo RequestMethod<br>
 * 通信時に使用するメソッドリクエスト
 * 
 */
public final class RequestMethod implements Serializable {
	private static final long serialVersionUID = -4399222582680270381L;

	public static final RequestMethod GET = new RequestMethod("GET");
	public static final RequestMethod POST = new RequestMethod("POST");

	private final String mName;

	private RequestMethod(String method) {
		this.mName = method;
	}

	/**
	 * 使用するリクエストメソッドを取得する
	 * 
	 * @return HTTPメソッドの文字列
	 */
	public final String getName() {
		return mName;
	}

}
