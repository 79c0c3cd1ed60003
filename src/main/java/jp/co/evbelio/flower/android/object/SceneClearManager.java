/*
 * Builds the clear screen's objects into one list: a wall, a flower, five character sprites, a
 * time label, a figure, and the objects owned by a LeavesManager. UpDate moves every object and
 * changes state for all of them except the figure. The figure's ChangeState runs only when
 * CreateClearTime is called. Once Global.ClearFigureEndFlag is set, a touch-up inside CLEAR_RECT
 * switches Global.GAME_MODE to the end mode.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.math.Func;

public class SceneClearManager {

	/**
	 * Passed to Func.HitRectPoint with the touch-up point. Like the scene rects elsewhere, its top
	 * (320) is larger than its bottom (0).
	 */
	private Rect CLEAR_RECT = new Rect(0, 320, 320, 0);

	private LinkedList<CharaBase> ClearList = new LinkedList<CharaBase>();
	private LeavesManager leavesManager;

	public SceneClearManager() {
		CharaBase object;

		object = new WallObject(Define.MAIN_CAMERA_POSX, Define.MAIN_CAMERA_POSY, Define.BLOCK_SIZE_WALL_W, Define.BLOCK_SIZE_WALL_H, Define.OBJECT_TYPE_WALL_CLEAR, Define.OBJECT_ANIME_NONE);
		ClearList.add(object);

		object = new ClearFlowerObject(Define.CLEAR_FLOWER_POSX, Define.CLEAR_FLOWER_POSY, Define.BLOCK_SIZE_CLEAR_FLOWER_W, Define.BLOCK_SIZE_CLEAR_FLOWER_H, Define.OBJECT_TYPE_CLEAR_FLOWER, Define.OBJECT_ANIME_NONE);
		ClearList.add(object);
		{
			for(int i = 0 ; i < 5 ; i++){
				// The five sprites are centred on x 160 and spaced 55.8 apart, then truncated: i=0
				// gives 48, i=2 gives 160 and i=4 gives 271.
				int setPosX = (int)(55.8f * (i - 2) + 160);
				object = new ClearCharactorObject(setPosX, Define.CLEAR_CHARACTER_POSY, 55, Define.BLOCK_SIZE_CLEAR_CHARACTER_H, Define.OBJECT_TYPE_CLEAR_CHARACTER, Define.OBJECT_ANIME_NONE);
				ClearList.add(object);

				// Each of the five gets its own state constant, in the order C, L, E, A, R,
				// matching its left-to-right position.
				switch(i){
	  				case 0:
	  					object.setState(Define.CLEAR_STATE_C);
	  					break;
	  				case 1:
	  					object.setState(Define.CLEAR_STATE_L);
	  					break;
	  				case 2:
	  					object.setState(Define.CLEAR_STATE_E);
	  					break;
	  				case 3:
	  					object.setState(Define.CLEAR_STATE_A);
	  					break;
	  				case 4:
	  					object.setState(Define.CLEAR_STATE_R);
	  					break;
				}
			}
		}

		object = new ClearYourtimeObject(-86, Define.CLEAR_YOURSCORE_POSY, Define.BLOCK_SIZE_CLEAR_YOURTIME_W, Define.BLOCK_SIZE_CLEAR_YOURTIME_H, Define.OBJECT_TYPE_CLEAR_YOURTIME, Define.OBJECT_ANIME_NONE);
		ClearList.add(object);

		object = new ClearFigureObject(Define.CLEAR_FIGURE_INIT_POSX, Define.CLEAR_FIGURE_POSY, Define.BLOCK_SIZE_CLEAR_FIGURE_W, Define.BLOCK_SIZE_CLEAR_FIGURE_H, Define.OBJECT_TYPE_CLEAR_FIGURE, Define.OBJECT_ANIME_NONE);
		ClearList.add(object);

		leavesManager = new LeavesManager();
		// The leaves objects are added to this list, so the per-object loops in UpDate,
		// setFrontFlag and setAlpha reach them too.
		ClearList.addAll(leavesManager.getObjectList());
	}

	public void UpDate() {

		// 操作
		Iterator<CharaBase> it = ClearList.iterator();
		while (it.hasNext()) {
			CharaBase charaObject = it.next();
			charaObject.Move();
			// 状態遷移
			if(charaObject.getType() != Define.OBJECT_TYPE_CLEAR_FIGURE){
				charaObject.ChangeState();
			}
		}

		leavesManager.LeavesMove();

		if(Global.ClearFigureEndFlag){
			// Global.TouchOffsetY is added to the Y coordinate before the test. The test runs only
			// after the figure has finished.
			if(Func.HitRectPoint(CLEAR_RECT, Global.TouchUpX, Global.TouchUpY + Global.TouchOffsetY)){
				Global.TouchClicked = true;
				Global.GAME_MODE = Define.GAME_MODE_END;
			}
		}
	}

	public void CreateClearTime() {

		Iterator<CharaBase> it = ClearList.iterator();
		while (it.hasNext()) {
			CharaBase charaObject = it.next();
			if(charaObject.getType() == Define.OBJECT_TYPE_CLEAR_FIGURE){
				charaObject.ChangeState();
			}
		}
	}

	public void setFrontFlag(boolean _flag){

		Iterator<CharaBase> it = ClearList.iterator();
		while (it.hasNext()) {
			CharaBase clearObject = it.next();
			clearObject.setFrontFlag(_flag);
		}
	}

	public void setAlpha(float _alpha){

		Iterator<CharaBase> it = ClearList.iterator();
		while (it.hasNext()) {
			CharaBase clearObject = it.next();
			clearObject.setPolyDatasAlpha(_alpha);
		}
	}

	/**
	 * Returns the live list; callers that change it change what UpDate iterates.
	 */
	public LinkedList<CharaBase> getObjectList(){
		return ClearList;
	}
}
