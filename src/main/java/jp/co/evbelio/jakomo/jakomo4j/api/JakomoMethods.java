/*
 * Declares the core API calls, each of which can fail with JakomoException: an OAuth-signed query
 * against a full URL, a request to the app server by API name, token revocation, an NG-word check
 * on a string, and a profile update from a Member.
 */
package jp.co.evbelio.jakomo.jakomo4j.api;

import jp.co.evbelio.jakomo.jakomo4j.JakomoException;
import jp.co.evbelio.jakomo.jakomo4j.Member;
import jp.co.evbelio.jakomo.jakomo4j.http.HttpParameter;
import jp.co.evbelio.jakomo.jakomo4j.http.HttpResponse;
import jp.co.evbelio.jakomo.jakomo4j.http.RequestMethod;

/**
 * Jakomo JakomoAPI基本操作
 * 
 */
public interface JakomoMethods {

	HttpResponse executeOAuthQuery(RequestMethod method, String url,
			HttpParameter[] parameters) throws JakomoException;

	HttpResponse requestAppServer(RequestMethod method, String apiName,
			HttpParameter[] parameters) throws JakomoException;

	boolean revokeToken() throws JakomoException;
	
	boolean checkNgWord(String target) throws JakomoException;

	/**
	 * <p>
	 * プロフィールを更新する
	 * </p>
	 * 
	 * @param member
	 *            アイコン画像などのパラメタ
	 * @throws JakomoException
	 *             JakomoAPIを実行するにあたって，レスポンスエラーが発生した場合
	 */
	void updateProfile(Member member) throws JakomoException;

}
