/*
 * Holds the game's shared state as static fields that any screen reads and writes directly, with
 * no instances and no synchronization. InitSystemGlobal clears system flags and loads the option
 * settings from the private preferences store. InitGameGlobal resets scene, touch, puzzle and
 * sound-effect state to fixed starting values. Either NewGameGlobal or ContinueGlobal then chooses
 * the starting scene and play time, and CreateClearTimeBonus turns a finished run's time into a
 * score.
 */
package jp.co.evbelio.flower.android.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;

import jp.co.evbelio.flower.android.system.SeData;

public class Global {

	/** システム関連 */
	public static MediaPlayer MediaPlayer;
	/**
	 * Set to zero by InitSystemGlobal; no value is computed in this class.
	 */
	public static float Display_DP;

	/** パス */
	public static String PackageName;

	/** オプション関連 */
	public static boolean ConfigArrow;
	public static boolean ConfigPointer;
	public static boolean ConfigSound;
	public static boolean ConfigEffect;
	/**
	 * Read from preferences with a default of 100 when no value has been saved.
	 */
	public static int ConfigVolume;

	/** jakomo */
	public static boolean JakomoLoginFlag;
	public static String ShowText;

	/** シーンコンプリートフラグ */
	public static boolean TitleSeamlessFlag;
	public static boolean GamestartSeamlessFlag;
	public static boolean HelpSeamlessFlag;
	public static boolean ConfigSeamlessFlag;
	public static boolean LoadSeamlessFlag;
	public static boolean PlaySeamlessFlag;

	/** クリア時間 **/
	public static String TwClearTime;



	/** ここからゲーム関連 **/
	public static int GAME_MODE;
	public static long FrameCount;
	public static Resources Res;
	public static int DisWidth;
	public static int DisHeight;

	//シーン関連
	public static boolean SceneChangeFlag;
	public static boolean SceneChangingFlag;
	public static boolean SceneCompleteFlag;
	public static int SceneChangeTo;
	public static int SceneMode;

	//インベントリの動き
	public static int MainOffsetY;
	public static int DisBlackY;
	//タッチ関連
	public static boolean TouchClicked;
	public static int TouchType;
	public static int TouchDownX;
	public static int TouchDownY;
	public static int TouchMoveX;
	public static int TouchMoveY;
	public static int TouchUpX;
	public static int TouchUpY;
	public static int TouchOldUpX;
	public static int TouchOldUpY;
	public static int TouchMarkX;
	public static int TouchMarkY;
	public static int TouchOffsetY;
	//フラッグ関連
	public static int Flog1FlogState;
	public static boolean RoofButton1SuccessFlag;
	public static boolean RoofButton2SuccessFlag;
	public static boolean Pic1InitFlag;
	public static boolean Pic1ShowNumberFlag;
	public static int Room2BoxState;
	public static boolean Room2B1Success;
	public static boolean Room2B2Success;
	public static boolean Room2B3Success;
	public static int Room4BluePos;
	public static int Room4OrangePos;
	public static int Room4RedPos;
	public static boolean Room4InitFlag;

	public static boolean ClearCharactorEndFlag;
	public static boolean ClearFlowerEndFlag;
	public static boolean ClearFigureEndFlag;
	public static boolean GoToEndingFlag;

	public static long StartTime;
	public static long TotalTime;
	public static int ClearTimeBonus;

	//SE
	public static SeData[] SeDatas;

	/*******************
	 * 初期化メソッド                   *
	 *******************/

	public static void InitSystemGlobal(Activity _activity){
		MediaPlayer = null;
		Display_DP = 0;
		JakomoLoginFlag = false;

		//ここからシーンコンプリートフラグ
		TitleSeamlessFlag = false;
		GamestartSeamlessFlag = false;
		HelpSeamlessFlag = false;
		ConfigSeamlessFlag = false;
		LoadSeamlessFlag = false;

		//オプション用データ初期化
		SharedPreferences pref = _activity.getSharedPreferences(Define.PREFS_NAME, Activity.MODE_PRIVATE);
		ConfigVolume = pref.getInt(Define.PREFS_CONFIG_BGM, 100);
		ConfigArrow = pref.getBoolean(Define.PREFS_CONFIG_ARROW, true);
		ConfigPointer = pref.getBoolean(Define.PREFS_CONFIG_POINTER, false);
		ConfigSound = pref.getBoolean(Define.PREFS_CONFIG_SOUND, true);
		ConfigEffect = pref.getBoolean(Define.PREFS_CONFIG_SE, true);
	}

	public static void InitGameGlobal(){
		//ゲーム用グローバル初期化
		GAME_MODE = Define.GAME_MODE_NORMAL;
		FrameCount = 0;
		// Res and the display size are left null and zero here, so they must be assigned elsewhere
		// before drawing code relies on them.
		Res = null;

		DisWidth = 0;
		DisHeight = 0;

		ShowText = "";

		//ここからシーン関連ゲグロ初期化
		SceneChangeFlag = false;
		SceneChangingFlag = false;
		SceneCompleteFlag = false;
		SceneChangeTo = Define.SCENE_MODE_ROOM1;
		MainOffsetY = 0;
		DisBlackY = 0;
		// Clears the touch coordinates before the marker and offsets are set, so no leftover input
		// from a previous game carries over.
		InitTouch();
		TouchOffsetY = 0;

		//ここからフラッグ関連
		Flog1FlogState = Define.FLOG1_FLOG_STOP;
		RoofButton1SuccessFlag = false;
		RoofButton2SuccessFlag = false;
		Pic1InitFlag = true;
		Pic1ShowNumberFlag = false;
		Room2BoxState = Define.ROOM2_BOX_STATE_CLOSE;
		Room2B1Success = false;
		Room2B2Success = false;
		Room2B3Success = false;
		Room4BluePos = Define.ROOM4_BLUE_INIT;
		Room4OrangePos = Define.ROOM4_ORANGE_INIT;
		Room4RedPos = Define.ROOM4_RED_INIT;
		Room4InitFlag = false;
		ClearCharactorEndFlag = false;
		ClearFlowerEndFlag = false;
		ClearFigureEndFlag = false;
		GoToEndingFlag = false;
		ClearTimeBonus = 0;

		//SE貼り付け
		SeDatas = new SeData[Define.SE_MAX_COUNT];
		// Filling each slot with a fresh SeData means code that indexes any entry below
		// SE_MAX_COUNT never meets a null.
		for(int i=0; i<SeDatas.length; ++i){
			SeDatas[i] = new SeData();
		}


		// The marker starts at -500, a negative position distinct from the -1 that InitTouch uses
		// for cleared coordinates.
		TouchMarkX = -500;
		TouchMarkY = -500;

		TwClearTime = "00:00:00";
	}

	/**
	 * Copies the last release point into the Old fields; it must run before a new release
	 * overwrites TouchUpX and TouchUpY, or the previous position is lost.
	 */
	public static void TempTouch(){
		TouchOldUpX = TouchUpX;
		TouchOldUpY = TouchUpY;
	}


	/**
	 * Uses -1 in every coordinate to mark an empty touch state and leaves the type as released.
	 */
	public static void InitTouch(){
		TouchDownX = -1;
		TouchDownY = -1;
		TouchMoveX = -1;
		TouchMoveY = -1;
		TouchUpX = -1;
		TouchUpY = -1;
		TouchType = Define.TOUCH_TYPE_UP;
		TouchClicked = true;
	}


	public static void NewGameGlobal(){
		SceneMode = Define.SCENE_MODE_ROOM1;
		// Play time is counted as StartTime for the current session plus TotalTime carried from
		// earlier ones; a new game starts with nothing carried.
		StartTime = System.currentTimeMillis();
		TotalTime = 0;
		GameFlags.InitNewGameFlags();
	}

	/**
	 * Resumes at the saved scene, falling back to ROOM1, and restores the saved play total (zero
	 * if none), while StartTime restarts at the current moment for this session.
	 */
	public static void ContinueGlobal(Activity _activity){
		SharedPreferences pref = _activity.getSharedPreferences(Define.PREFS_NAME, Activity.MODE_PRIVATE);
		SceneMode = pref.getInt(Define.PREFS_SAVE_START_SCENE, Define.SCENE_MODE_ROOM1);
		StartTime = System.currentTimeMillis();
		TotalTime = pref.getLong(Define.PREFS_SAVE_TOTAL, 0);
		GameFlags.InitContinueFlags(_activity);
	}

	/**
	 * Gives one point per whole second left under CLEAR_TIME_BONUS, using integer division, with
	 * any overrun clamped to zero. For example, if the limit were 600000 ms, a 450000 ms clear
	 * would score 150, and a 700000 ms clear would first give -100 and then be set to 0.
	 */
	public static void CreateClearTimeBonus(long _clearTime){
		ClearTimeBonus = (int)((Define.CLEAR_TIME_BONUS - _clearTime)/1000);
		if(Global.ClearTimeBonus < 0){
			Global.ClearTimeBonus = 0;
		}
	}

}
