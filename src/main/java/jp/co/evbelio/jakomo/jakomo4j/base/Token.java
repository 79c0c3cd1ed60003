/*
 * Base for OAuth tokens that holds a token and its secret; built from a response, it splits the
 * body on "&" so that subclasses can look up name=value pairs with getParameter.
 */
package jp.co.evbelio.jakomo.jakomo4j.base;

import java.io.Serializable;

import jp.co.evbelio.jakomo.jakomo4j.http.HttpResponse;

/**
 * OAuth認証に必要な、アクセストークンとリクエストトークンの基底クラス
 * 
 */
public abstract class Token implements Serializable {
	private static final long serialVersionUID = -6423492337628661419L;
	protected String mToken = null;
	protected String mTokenSecret = null;
	private String[] mHttpResult = null;

	public Token() {
		super();
	}

	/**
	 * OAuth認証のトークンを取得するHTTPクライアントのレスポンス
	 * 
	 * @param res
	 */
	public Token(HttpResponse res) {
		mHttpResult = res.resultAsString().split("&");
	}

	protected String getParameter(String parameter) {
		String value = null;
		for (String str : mHttpResult) {
			if (str.startsWith(parameter + "=")) {
				// Matching on the name plus "=" keeps oauth_token from matching
				// oauth_token_secret=...; the first match wins, and a name that is not found gives
				// null.
				value = str.split("=")[1].trim();
				break;
			}
		}
		return value;
	}
}
