/*
 * Holds the scene's tappable rectangles and its drawable objects: a wall, a projector beam and a
 * projector button. UpDate calls HitAct for each rectangle whose HitChack succeeds, in list order.
 * It then calls Move and then ChangeState on each object. setFrontFlag and setAlpha forward to
 * every object in the list.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

public class SceneRoofManager {

	private LinkedList<HitRectBase> HitRectList;
	private LinkedList<CharaBase> RoofList;

	public SceneRoofManager() {
		CharaBase object;

		// BUTTON1–3 are stacked in one column and BUTTON4–5 sit in the next. Neighbouring rects
		// share edges at y 139 and 167, so a point on a shared edge may fall in two rects.
		final Rect ROOF_BUTTON1 = new Rect(197, 139, 225, 111);
		final Rect ROOF_BUTTON2 = new Rect(197, 167, 225, 139);
		final Rect ROOF_BUTTON3 = new Rect(197, 195, 225, 167);
		final Rect ROOF_BUTTON4 = new Rect(228, 139, 256, 111);
		final Rect ROOF_BUTTON5 = new Rect(228, 195, 256, 167);
		final Rect ROOF_PROJECTOR = new Rect(165, 211, 290, 96);
		final Rect ROOF_PROJECTOR_BUTTON = new Rect(261, 197, 281, 162);

		// ヒットリスト生成
		HitRectList = new LinkedList<HitRectBase>();
		// All five buttons and the projector button lie inside ROOF_PROJECTOR. Adding that rect
		// last means its HitAct runs after any button's within the same frame.
		HitRectList.add(new HitRectRoofBUTTON1(ROOF_BUTTON1));
		HitRectList.add(new HitRectRoofBUTTON2(ROOF_BUTTON2));
		HitRectList.add(new HitRectRoofBUTTON3(ROOF_BUTTON3));
		HitRectList.add(new HitRectRoofBUTTON4(ROOF_BUTTON4));
		HitRectList.add(new HitRectRoofBUTTON5(ROOF_BUTTON5));
		HitRectList.add(new HitRectRoofPROJECTOR_BUTTON(ROOF_PROJECTOR_BUTTON));
		HitRectList.add(new HitRectRoofPROJECTOR(ROOF_PROJECTOR));

		RoofList = new LinkedList<CharaBase>();

		object = new WallObject(Define.MAIN_CAMERA_POSX, Define.MAIN_CAMERA_POSY, Define.BLOCK_SIZE_WALL_W, Define.BLOCK_SIZE_WALL_H, Define.OBJECT_TYPE_WALL_ROOF, Define.OBJECT_ANIME_NONE);
		RoofList.add(object);

		object = new RoofProjectorBeamObject(80, 163, Define.BLOCK_SIZE_ROOF_PROJECTOR_BEAM_W, Define.BLOCK_SIZE_ROOF_PROJECTOR_BEAM_H, Define.OBJECT_TYPE_ROOF_BEAM, Define.OBJECT_ANIME_NONE);
		RoofList.add(object);

		object = new RoofProjectorButtonObject(271, 182, Define.BLOCK_SIZE_ROOF_PROJECTOR_BUTTON_W, Define.BLOCK_SIZE_ROOF_PROJECTOR_BUTTON_H, Define.OBJECT_TYPE_ROOF_BUTTON, Define.OBJECT_ANIME_NONE);
		RoofList.add(object);
	}

	/**
	 * Hits are handled before objects update, so a button's effect shows in Move and ChangeState
	 * on the same frame.
	 */
	public void UpDate() {

		// 等寄判定
		Iterator<HitRectBase> RectIT = HitRectList.iterator();
		while (RectIT.hasNext()) {
			HitRectBase HitRect = RectIT.next();
			// あたり判定
			if(HitRect.HitChack()){
				// あたっていた時の処理
				HitRect.HitAct();
			}
		}

		// 状態遷移
		Iterator<CharaBase> it = RoofList.iterator();
		while (it.hasNext()) {
			CharaBase charaObject = it.next();
			charaObject.Move();
			// 状態遷移
			charaObject.ChangeState();
		}
	}

	public void setFrontFlag(boolean _flag){

		Iterator<CharaBase> it = RoofList.iterator();
		while (it.hasNext()) {
			CharaBase roofObject = it.next();
			roofObject.setFrontFlag(_flag);
		}
	}

	public void setAlpha(float _alpha){

		Iterator<CharaBase> it = RoofList.iterator();
		while (it.hasNext()) {
			CharaBase roofObject = it.next();
			roofObject.setPolyDatasAlpha(_alpha);
		}
	}

	public LinkedList<CharaBase> getObjectList(){
		return RoofList;
	}
}
