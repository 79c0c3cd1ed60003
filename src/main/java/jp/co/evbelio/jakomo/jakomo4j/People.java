package jp.co.evbelio.jakomo.jakomo4j;

import jp.co.evbelio.jakomo.jakomo4j.base.Status;
import jp.co.evbelio.jakomo.jakomo4j.http.HttpResponse;

/**
 * Jakomo People<br>
 * プロフィール情報
 * 
 */
public class People extends Status {

	/**
	 * HTTPクライアントのレスポンスを使用して、プロフィールを取得する<br>
	 * The body is JSON with one object under "entry", e.g. {"entry":{"id":"1","displayName":"a"}}.
	 * 
	 * @param res
	 */
	@SuppressWarnings("unchecked")
	public People(HttpResponse res) {
		super(parseJson(res.resultAsString())[0]);
	}
}
