package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.math.Func;

public class SceneClearManager {

	/**
	 * Given as left, top, right, bottom with top above bottom, like the other hit rects here. It
	 * spans the whole 320x320 screen.
	 */
	private Rect CLEAR_RECT = new Rect(0, 320, 320, 0);

	private LinkedList<CharaBase> ClearList = new LinkedList<CharaBase>();
	private LeavesManager leavesManager;

	public SceneClearManager() {
		CharaBase object;

		object = new WallObject(160, 160, 320, 320, 27, 0);
		ClearList.add(object);

		object = new ClearFlowerObject(280, 180, 61, 60, 43, 0);
		ClearList.add(object);
		{
			for(int i = 0 ; i < 5 ; i++){
				// Five figures spaced 55.8 apart around x=160. Truncation gives 48, 104, 160, 215
				// and 271.
				int setPosX = (int)(55.8f * (i - 2) + 160);
				object = new ClearCharactorObject(setPosX, 220, 55, 72, 44, 0);
				ClearList.add(object);

				// Each figure gets the state equal to its index i.
				switch(i){
	  				case 0:
	  					((ClearCharactorObject)object).setState(0);
	  					break;
	  				case 1:
	  					((ClearCharactorObject)object).setState(1);
	  					break;
	  				case 2:
	  					((ClearCharactorObject)object).setState(2);
	  					break;
	  				case 3:
	  					((ClearCharactorObject)object).setState(3);
	  					break;
	  				case 4:
	  					((ClearCharactorObject)object).setState(4);
	  					break;
				}
			}
		}

		object = new ClearYourtimeObject(-86, 120, 172, 36, 46, 0);
		ClearList.add(object);

		// This object has type 45, which UpDate skips. Its ChangeState runs only through
		// CreateClearTime.
		object = new ClearFigureObject(-300, 75, 24, 36, 45, 0);
		ClearList.add(object);

		leavesManager = new LeavesManager();
		// Leaves join ClearList, so they also get Move, ChangeState, front flag and alpha along
		// with the rest. LeavesMove runs on top of that.
		ClearList.addAll(leavesManager.getObjectList());
	}

	public void UpDate() {

		// 操作
		Iterator<CharaBase> it = ClearList.iterator();
		while (it.hasNext()) {
			CharaBase charaObject = it.next();
			charaObject.Move();
			// 状態遷移
			if(charaObject.getType() != 45){
				charaObject.ChangeState();
			}
		}

		leavesManager.LeavesMove();

		// Taps are ignored until the figure is done. After that, any tap inside the screen rect
		// sets GAME_MODE to 1.
		if(Global.ClearFigureEndFlag){
			boolean hitRectFlag = Func.HitRectPoint(CLEAR_RECT, Global.TouchUpX, Global.TouchUpY + Global.TouchOffsetY);
			if(hitRectFlag){
				Global.TouchClicked = true;
				Global.GAME_MODE = 1;
			}
		}
	}

	public void CreateClearTime() {

		Iterator<CharaBase> it = ClearList.iterator();
		while (it.hasNext()) {
			CharaBase charaObject = it.next();
			if(charaObject.getType() == 45){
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
	 * Returns the live list itself, so changes to it affect this scene.
	 */
	public LinkedList<CharaBase> getObjectList(){
		return ClearList;
	}
}
