/*
 * Holds one scene's tappable rectangles and its drawable objects. UpDate calls HitAct for each
 * rectangle whose HitChack succeeds, then runs Move and then ChangeState on each object.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

public class ScenePic1Manager {

	private LinkedList<HitRectBase> HitRectList;
	private LinkedList<CharaBase> Pic1List;

	public ScenePic1Manager() {
		CharaBase object;

		// PIC1_NUMBER (235–295, 148–188) lies wholly inside PIC1_VIEW. It is added first, so its
		// HitAct runs before VIEW's whenever both report a hit.
		final Rect PIC1_VIEW = new Rect(29, 251, 320, 18);
		final Rect PIC1_NUMBER = new Rect(235, 188, 295, 148);

		// ヒットリスト生成
		HitRectList = new LinkedList<HitRectBase>();
		HitRectList.add(new HitRectPic1NUMBER(PIC1_NUMBER));
		HitRectList.add(new HitRectPic1VIEW(PIC1_VIEW));

		Pic1List = new LinkedList<CharaBase>();

		object = new WallObject(Define.MAIN_CAMERA_POSX, Define.MAIN_CAMERA_POSY, Define.BLOCK_SIZE_WALL_W, Define.BLOCK_SIZE_WALL_H, Define.OBJECT_TYPE_WALL_PIC1, Define.OBJECT_ANIME_NONE);
		Pic1List.add(object);

		// The width is the literal 292, while the height comes from a Define constant.
		object = new Pic1ViewObject(175, 135, 292, Define.BLOCK_SIZE_PIC1_VIEW_H, Define.OBJECT_TYPE_PIC1_VIEW, Define.OBJECT_ANIME_NONE);
		Pic1List.add(object);
	}

	/**
	 * Rectangles are processed before objects, so state changed by a hit reaches Move and
	 * ChangeState in the same frame.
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
		Iterator<CharaBase> it = Pic1List.iterator();
		while (it.hasNext()) {
			CharaBase charaObject = it.next();
			charaObject.Move();
			// 状態遷移
			charaObject.ChangeState();
		}
	}

	public void setFrontFlag(boolean _flag){

		Iterator<CharaBase> it = Pic1List.iterator();
		while (it.hasNext()) {
			CharaBase pic1Object = it.next();
			pic1Object.setFrontFlag(_flag);
		}
	}

	public void setAlpha(float _alpha){

		Iterator<CharaBase> it = Pic1List.iterator();
		while (it.hasNext()) {
			CharaBase pic1Object = it.next();
			pic1Object.setPolyDatasAlpha(_alpha);
		}
	}

	public LinkedList<CharaBase> getObjectList(){
		return Pic1List;
	}
}
