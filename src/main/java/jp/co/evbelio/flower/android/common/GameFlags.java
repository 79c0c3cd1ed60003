/*
 * Holds the puzzle-progress flags as static fields shared by the whole process. InitNewGameFlags
 * resets them for a new game. InitContinueFlags loads them from the private preferences file named
 * by Define.PREFS_NAME. SaveFlags writes the same eight values back under the same keys. The read
 * defaults (false and 0) equal the new-game values and Java's field defaults. Because of that,
 * continuing with no saved data, or reading before either init runs, gives the same state as a new
 * game.
 */
package jp.co.evbelio.flower.android.common;

import android.app.Activity;
import android.content.SharedPreferences;

public class GameFlags {
	
	// フラグ
	public static boolean LampFlag;							// ランプが使用中かどうか
	public static int LampStateNum;							// ランプ状態保持
	public static boolean WindowFlag;						// 窓フラグ
	public static boolean ProjectorFlag;					// プロジェクタフラグ
	public static boolean DrinkFlag;						// DRINKフラグ
	public static boolean StarFlag;							// STARフラグ
	public static boolean CryptFlag;						// 暗号フラグ
	public static boolean FlowerFlag;						// ROOM4花フラグ
	
	/**
	 * Sets every flag to its new-game value without touching storage. Call SaveFlags afterwards if
	 * the reset should persist.
	 */
	public static void InitNewGameFlags() {
		LampFlag = false;									// ランプが使用中かどうか
		LampStateNum = 0;									// ランプ状態保持
		WindowFlag = false;									// 窓フラグ
		ProjectorFlag = false;								// プロジェクタフラグ
		DrinkFlag = false;									// DRINKフラグ
		StarFlag = false;									// STARフラグ
		CryptFlag = false;									// 暗号フラグ
		FlowerFlag = false;									// ROOM4花フラグ

	}
	
	/**
	 * Each read falls back to false or 0 when its key is missing, so a partial save restores the
	 * keys it has and resets the rest.
	 */
	public static void InitContinueFlags(Activity _activity) {
		final SharedPreferences pref = _activity.getSharedPreferences(Define.PREFS_NAME, Activity.MODE_PRIVATE);	
		LampFlag = pref.getBoolean(Define.PREFS_SAVE_FLAGS_LAMP, false);			// ランプが使用中かどうか
		LampStateNum = pref.getInt(Define.PREFS_SAVE_FLAGS_LAMP_STATE, 0);			// ランプ状態保持
		WindowFlag = pref.getBoolean(Define.PREFS_SAVE_FLAGS_WINDOW, false);			// 窓フラグ
		ProjectorFlag = pref.getBoolean(Define.PREFS_SAVE_FLAGS_PROJECTOR, false);	// プロジェクタフラグ
		DrinkFlag = pref.getBoolean(Define.PREFS_SAVE_FLAGS_DRINK, false);			// DRINKフラグ
		StarFlag = pref.getBoolean(Define.PREFS_SAVE_FLAGS_STAR, false);				// STARフラグ
		CryptFlag = pref.getBoolean(Define.PREFS_SAVE_FLAGS_CRYPT, false);				// 暗号フラグ
		FlowerFlag = pref.getBoolean(Define.PREFS_SAVE_FLAGS_FLOWER, false);			// ROOM4花フラグ
	}
	
	/**
	 * Writes all eight flags in one editor and one commit, so either all of them are stored or
	 * none are.
	 */
	public static void SaveFlags(Activity _activity) {
		final SharedPreferences pref = _activity.getSharedPreferences(Define.PREFS_NAME, Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor = pref.edit();
		
		editor.putBoolean(Define.PREFS_SAVE_FLAGS_LAMP, GameFlags.LampFlag);				// ランプが使用中かどうか
		editor.putInt(Define.PREFS_SAVE_FLAGS_LAMP_STATE, GameFlags.LampStateNum);			// ランプ状態保持
		editor.putBoolean(Define.PREFS_SAVE_FLAGS_WINDOW, GameFlags.WindowFlag);			// 窓フラグ
		editor.putBoolean(Define.PREFS_SAVE_FLAGS_PROJECTOR, GameFlags.ProjectorFlag);		// プロジェクタフラグ
		editor.putBoolean(Define.PREFS_SAVE_FLAGS_DRINK, GameFlags.DrinkFlag);				// DRINKフラグ
		editor.putBoolean(Define.PREFS_SAVE_FLAGS_STAR, GameFlags.StarFlag);				// STARフラグ
		editor.putBoolean(Define.PREFS_SAVE_FLAGS_CRYPT, GameFlags.CryptFlag);				// 暗号フラグ
		editor.putBoolean(Define.PREFS_SAVE_FLAGS_FLOWER, GameFlags.FlowerFlag);			// ROOM4花フラグ
		
		// commit writes synchronously before returning, so this call blocks its thread until the
		// write finishes.
		editor.commit();
	}
}
