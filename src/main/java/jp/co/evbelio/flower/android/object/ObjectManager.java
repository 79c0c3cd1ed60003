/*
 * Owns the combined draw list of CharaBase objects and runs scene switching with a fade. Each
 * UpDate call runs the common manager, plays the click sound when a click was flagged, and updates
 * the manager for Global.SceneMode. It then advances any transition. Setting
 * Global.SceneChangeFlag starts a transition: ChangingScene appends the target scene's objects
 * behind the current ones once. It then lowers the current scene's alpha on every call and sets
 * Global.SceneCompleteFlag once alpha falls below zero. ChangeScene then rebuilds the list from
 * the common objects plus the new scene's objects and clears all three flags.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/**============================================================================
/** クラス
 ============================================================================*/
public class ObjectManager
{
	// 生成
	private LinkedList<CharaBase> objectList;
	/**
	 * The common manager's objects are put at the head of the list by every ChangeScene, whichever
	 * scene is active.
	 */
	private CommonManager commonManager;
	private SceneRoom1Manager sceneRoom1Manager;
	private SceneRoom2Manager sceneRoom2Manager;
	private SceneRoom3Manager sceneRoom3Manager;
	private SceneRoom4Manager sceneRoom4Manager;
	private SceneRoofManager sceneRoofManager;
	private SceneFlog1Manager sceneFlog1Manager;
	private ScenePic1Manager scenePic1Manager;
	private SceneClearManager sceneClearManager;
	
	// ポリゴンのα
	private float polyAlpha;

	/**
	 * All scene managers exist before ChangeScene runs, because ChangeScene picks one of them from
	 * Global.SceneMode. polyAlpha is read only by ChangingScene, which resets it to 1.0 at the
	 * start of each transition.
	 */
	public ObjectManager()
	{
		// オブジェクトリスト
		objectList = new LinkedList<CharaBase>();
		
		// 共通リスト作成
		commonManager = new CommonManager();
		commonManager.initCommonManager();
		
		// 各エリアのマネージャ
		sceneRoom1Manager = new SceneRoom1Manager();
		sceneRoom2Manager = new SceneRoom2Manager();
		sceneRoom3Manager = new SceneRoom3Manager();
		sceneRoom4Manager = new SceneRoom4Manager();
		sceneRoofManager = new SceneRoofManager();
		sceneFlog1Manager = new SceneFlog1Manager();
		scenePic1Manager = new ScenePic1Manager();
		sceneClearManager = new SceneClearManager();
		
		// 画面作成
		ChangeScene(Global.SceneMode);
		
		// ポリゴンのα
		polyAlpha = 1.0f;
	}

	// 更新
	public void UpDate()
	{
		// タッチ状態を初期化
		Global.TouchClicked = false;
		
		// 共通オブジェクト配置
		commonManager.UpDate();
		
		// クリック音
		if (Global.TouchClicked == true)
		{
			// Global.TouchClicked is cleared just before the common update, so the sound plays
			// only for a click flagged after that reset.
			Global.SeDatas[Define.SE_INDEX_CLICK].setPlayFlag(true);
		}
		
		// 配置
		switch (Global.SceneMode)
		{
			// Only the active scene's manager is updated here. During a fade, the incoming scene
			// gets no per-frame update, only the calls ChangingScene makes once at the start.
			case Define.SCENE_MODE_FLOG1:
				sceneFlog1Manager.UpDate();
				break;
				
			case Define.SCENE_MODE_PIC1:
				scenePic1Manager.UpDate();
				break;
				
			case Define.SCENE_MODE_ROOF:
				sceneRoofManager.UpDate();
				break;
				
			case Define.SCENE_MODE_ROOM1:
				sceneRoom1Manager.UpDate();
				break;
				
			case Define.SCENE_MODE_ROOM2:
				sceneRoom2Manager.UpDate();
				break;
				
			case Define.SCENE_MODE_ROOM3:
				sceneRoom3Manager.UpDate();
				break;
				
			case Define.SCENE_MODE_ROOM4:
				sceneRoom4Manager.UpDate();
				break;
				
			case Define.SCENE_MODE_CLEAR:
				sceneClearManager.UpDate();
				break;
		}

		// シーン変更
		if (Global.SceneChangeFlag == true)
		{
			// ChangingScene runs on every call while SceneChangeFlag stays set. Only ChangeScene
			// clears that flag.
			ChangingScene();
		}
		
		// シーン完了
		if (Global.SceneCompleteFlag == true)
		{
			// This is tested after ChangingScene, so the call in which alpha goes below zero
			// switches scenes at once, to Global.SceneChangeTo.
			ChangeScene(Global.SceneChangeTo);
		}
	}
	
	/**==========================================================================
	/** シーン変更中処理
	 ==========================================================================*/
	private void ChangingScene()
	{
		// シーン変更中
		if (Global.SceneChangingFlag == false)
		{
			// SceneChangingFlag makes the setup below run once per transition. Without it, the
			// target's objects would be appended again on every call.
			Global.SceneChangingFlag = true;
			
			// Each fade starts from fully opaque, whatever value the last fade left.
			polyAlpha = 1.0f;
			
			// 変更先の画面配置
			switch (Global.SceneChangeTo)
			{
				// Each case puts the target scene behind the current one (setFrontFlag false) at
				// full alpha and appends its objects after those already in the list. Some cases
				// first reset Global state or call UpDate so the objects are in place before they
				// appear.
				case Define.SCENE_MODE_FLOG1:
					Global.Flog1FlogState = Define.FLOG1_FLOG_STOP;
					sceneFlog1Manager.setFrontFlag(false);
					sceneFlog1Manager.setAlpha(1.0f);
					objectList.addAll(sceneFlog1Manager.getObjectList());
					break;
		
				// 絵1
				case Define.SCENE_MODE_PIC1:
					// Pic1ViewObject.ChangeState consumes this flag: it restores its alpha to 1.0
					// and clears Pic1ShowNumberFlag.
					Global.Pic1InitFlag = true;
					scenePic1Manager.UpDate();
					scenePic1Manager.setFrontFlag(false);
					scenePic1Manager.setAlpha(1.0f);
					objectList.addAll(scenePic1Manager.getObjectList());
					break;	
					
				// 屋上
				case Define.SCENE_MODE_ROOF:
					sceneRoofManager.setFrontFlag(false);
					sceneRoofManager.setAlpha(1.0f);
					objectList.addAll(sceneRoofManager.getObjectList());
					break;
					
				// 部屋1
				case Define.SCENE_MODE_ROOM1:
					sceneRoom1Manager.UpDate();
					sceneRoom1Manager.setFrontFlag(false);
					sceneRoom1Manager.setAlpha(1.0f);
					objectList.addAll(sceneRoom1Manager.getObjectList());
					break;
					
				// 部屋2
				case Define.SCENE_MODE_ROOM2:
					Global.Room2BoxState = Define.ROOM2_BOX_STATE_CLOSE;
					sceneRoom2Manager.UpDate();
					sceneRoom2Manager.setFrontFlag(false);
					sceneRoom2Manager.setAlpha(1.0f);
					objectList.addAll(sceneRoom2Manager.getObjectList());
					break;	
					
				// 部屋3
				case Define.SCENE_MODE_ROOM3:
					sceneRoom1Manager.UpDate();
					sceneRoom3Manager.setFrontFlag(false);
					sceneRoom3Manager.setAlpha(1.0f);
					objectList.addAll(sceneRoom3Manager.getObjectList());
					break;
					
				// 部屋4
				case Define.SCENE_MODE_ROOM4:
					sceneRoom1Manager.UpDate();
					Global.Room4InitFlag = true;
					sceneRoom4Manager.UpDate();
					sceneRoom4Manager.setFrontFlag(false);
					sceneRoom4Manager.setAlpha(1.0f);
					objectList.addAll(sceneRoom4Manager.getObjectList());
					break;	
					
				// クリア
				case Define.SCENE_MODE_CLEAR:
					sceneClearManager.CreateClearTime();
					sceneClearManager.setFrontFlag(false);
					sceneClearManager.setAlpha(1.0f);
					objectList.addAll(sceneClearManager.getObjectList());
					break;	
			}
		}

		// ポリゴンのαを下げる
		polyAlpha -= Define.CHANGE_ALPHA_PAR;
		// The test is strictly below zero, so completion comes on the first call that overshoots,
		// and alpha is held at 0. A step of 0.25, for example, gives 0.75, 0.5, 0.25 and 0.0. Only
		// the fifth call goes negative.
		if (polyAlpha < 0.0f)
		{
			polyAlpha = 0.0f;
			Global.SceneCompleteFlag = true;
		}

		// 現在のシーンのポリゴンに適用
		switch (Global.SceneMode)
		{
			// ChangeScene put the outgoing scene in front, so lowering its alpha reveals the
			// incoming scene drawn behind it at 1.0.
			case Define.SCENE_MODE_FLOG1:
				sceneFlog1Manager.setAlpha(polyAlpha);
				break;
				
			case Define.SCENE_MODE_PIC1:
				scenePic1Manager.setAlpha(polyAlpha);
				break;
				
			case Define.SCENE_MODE_ROOF:
				sceneRoofManager.setAlpha(polyAlpha);
				break;
				
			case Define.SCENE_MODE_ROOM1:
				sceneRoom1Manager.setAlpha(polyAlpha);
				break;
				
			case Define.SCENE_MODE_ROOM2:
				sceneRoom2Manager.setAlpha(polyAlpha);
				break;
				
			case Define.SCENE_MODE_ROOM3:
				sceneRoom3Manager.setAlpha(polyAlpha);
				break;
				
			case Define.SCENE_MODE_ROOM4:
				sceneRoom4Manager.setAlpha(polyAlpha);
				break;
				
			case Define.SCENE_MODE_CLEAR:
				sceneClearManager.setAlpha(polyAlpha);
				break;
		}
	}

	// シーン変更
	private void ChangeScene(int _sceneChangeTo)
	{
		// タッチ処理を初期化
		Global.InitTouch();

		// 説明を消す
		Global.ShowText = "";

		// シーン変更
		Global.SceneMode = _sceneChangeTo;
		
		// リストを一旦消去
		objectList.clear();

		// 共通リスト作成
		commonManager.initCommonManager();
		// Clearing the list and adding the common objects first also drops the target objects
		// appended during the fade. The case below adds them back, now in front.
		objectList.addAll(commonManager.getObjectList());
		
		// シーンごとの表示
		switch (Global.SceneMode)
		{
			// setFrontFlag(true) makes objects such as Pic1ViewObject and the roof objects use
			// depth 101 instead of 1.
			case Define.SCENE_MODE_FLOG1:
				sceneFlog1Manager.setFrontFlag(true);
				objectList.addAll(sceneFlog1Manager.getObjectList());
				break;
				
			case Define.SCENE_MODE_PIC1:
				scenePic1Manager.setFrontFlag(true);
				objectList.addAll(scenePic1Manager.getObjectList());
				break;
				
			case Define.SCENE_MODE_ROOF:
				sceneRoofManager.setFrontFlag(true);
				objectList.addAll(sceneRoofManager.getObjectList());
				break;
				
			case Define.SCENE_MODE_ROOM1:
				sceneRoom1Manager.setFrontFlag(true);
				objectList.addAll(sceneRoom1Manager.getObjectList());
				break;
				
			case Define.SCENE_MODE_ROOM2:
				sceneRoom2Manager.setFrontFlag(true);
				objectList.addAll(sceneRoom2Manager.getObjectList());
				break;
			
			case Define.SCENE_MODE_ROOM3:
				if (GameFlags.CryptFlag == true)
				{
					// ShowText was emptied above, so a message appears on entering this scene only
					// when CryptFlag is set.
					Global.ShowText = Global.Res.getString(R.string.play_room3_4); 
				}
				sceneRoom3Manager.setFrontFlag(true);
				objectList.addAll(sceneRoom3Manager.getObjectList());
				break;
				
			case Define.SCENE_MODE_ROOM4:
				sceneRoom4Manager.setFrontFlag(true);
				objectList.addAll(sceneRoom4Manager.getObjectList());
				break;
				
			case Define.SCENE_MODE_CLEAR:
				sceneClearManager.setFrontFlag(true);
				objectList.addAll(sceneClearManager.getObjectList());
				break;
		}
		
		// Clearing SceneChangingFlag as well lets the next transition run its one-time setup
		// again.
		Global.SceneChangeFlag = false;
		Global.SceneChangingFlag = false;
		Global.SceneCompleteFlag = false;
	}
	
	/**==========================================================================
	/** ゲッター
	 ==========================================================================*/
	public LinkedList<CharaBase> getObjectList() {return this.objectList;}
}
