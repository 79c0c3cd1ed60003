/*
 * Declares lookup of the caller's own People object and holds two path constants for API requests.
 */
package jp.co.evbelio.jakomo.jakomo4j.api;

import jp.co.evbelio.jakomo.jakomo4j.JakomoException;
import jp.co.evbelio.jakomo.jakomo4j.People;

/**
 * Jakomo JakomoAPI基本操作
 * 
 */
public interface PeopleMethods {

	/**
	 * Interface fields are implicitly static and final, so these are shared constants.
	 */
	public final String SELF_API = "@me/@self";
	public final String FRIENDS_API = "@me/@friends";
	/**
	 * <p>自分プロフィールのPeopleオブジェクトを取得する</p>
	 * 
	 * @return Peopleオブジェクト
	 * @throws JakomoException JakomoAPIを実行するにあたって，レスポンスエラーが発生した場合
	 */
	People getMe() throws JakomoException;

}
