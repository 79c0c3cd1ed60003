/*
 * Holds the first room's tappable rectangles and its drawable objects: a wall, a flower and a
 * lamp. Each UpDate runs HitChack on every rectangle in list order and calls HitAct on each hit.
 * It then calls Move and then ChangeState on each object. The rectangles overlap, so one touch can
 * trigger several actions in a single frame.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

public class SceneRoom1Manager {

	private LinkedList<HitRectBase> HitRectList;

	private LinkedList<CharaBase> Room1List;


	public SceneRoom1Manager() {
		CharaBase object;

		// Overlaps in this layout: CHAIR (145–235, 50–170) overlaps DESKTOP and LAMP_SWITCH. FLOOR
		// (0–320, 0–105) overlaps CHAIR and DUST. FLOWER spans x 5–60 from y 75 to 250, which also
		// overlaps FLOOR.
		final Rect ROOM1_DESKTOP = new Rect(90, 200, 190, 150);
		final Rect ROOM1_DUST = new Rect(235, 130, 280, 70);
		final Rect ROOM1_CHAIR = new Rect(145, 170, 235, 50);
		final Rect ROOM1_STAIN = new Rect(240, 315, 290, 265);
		final Rect ROOM1_LAMP_NECK = new Rect(160, 245, 200, 205);
		final Rect ROOM1_LAMP_SWITCH = new Rect(190, 190, 220, 160);
		final Rect ROOM1_FLOWER = new Rect(5, 250, 60, 75);
		final Rect ROOM1_FLOOR = new Rect(0, 105, 320, 0);

		// ヒットリスト生成
		HitRectList = new LinkedList<HitRectBase>();
		HitRectList.add(new HitRectRoom1DESKTOP(ROOM1_DESKTOP));
		HitRectList.add(new HitRectRoom1DUST(ROOM1_DUST));
		HitRectList.add(new HitRectRoom1CHAIR(ROOM1_CHAIR));
		HitRectList.add(new HitRectRoom1STAIN(ROOM1_STAIN));
		HitRectList.add(new HitRectRoom1NECK(ROOM1_LAMP_NECK));
		HitRectList.add(new HitRectRoom1SWITCH(ROOM1_LAMP_SWITCH));
		HitRectList.add(new HitRectRoom1FLOWER(ROOM1_FLOWER));
		// FLOOR is added last, so when a touch lands on both the floor and an object, the object's
		// HitAct runs first.
		HitRectList.add(new HitRectRoom1FLOOR(ROOM1_FLOOR));

		Room1List = new LinkedList<CharaBase>();

		object = new WallObject(Define.MAIN_CAMERA_POSX, Define.MAIN_CAMERA_POSY, Define.BLOCK_SIZE_WALL_W, Define.BLOCK_SIZE_WALL_H, Define.OBJECT_TYPE_WALL_ROOM1, Define.OBJECT_ANIME_NONE);
		Room1List.add(object);

		// The lamp is created with the DOWN tile size, which sets its initial size.
		object = new Room1FlowerObject(34, 163, Define.BLOCK_SIZE_ROOM1_FLOWER_W, Define.BLOCK_SIZE_ROOM1_FLOWER_H, Define.OBJECT_TYPE_ROOM1_FLOWER, Define.OBJECT_ANIME_NONE);
		Room1List.add(object);
		object = new Room1LampObject(194, 203, Define.BLOCK_SIZE_ROOM1_LAMP_DOWN_W, Define.BLOCK_SIZE_ROOM1_LAMP_DOWN_H, Define.OBJECT_TYPE_ROOM1_LAMP, Define.OBJECT_ANIME_NONE);
		Room1List.add(object);
	}

	/**
	 * Hits are resolved before any object moves, so flags set by HitAct apply to this frame's Move
	 * and ChangeState.
	 */
	public void UpDate() {

		Iterator<HitRectBase> RectIT = HitRectList.iterator();

		// 等寄判定
		while (RectIT.hasNext()) {
			HitRectBase HitRect = RectIT.next();
			// あたり判定
			if(HitRect.HitChack()){
				// あたっていた時の処理
				HitRect.HitAct();
			}
		}

		Iterator<CharaBase> it = Room1List.iterator();

		// 状態遷移
		while (it.hasNext()) {
			CharaBase charaObject = it.next();
			charaObject.Move();
			// 状態遷移
			charaObject.ChangeState();
		}
	}

	public void setFrontFlag(boolean _flag){

		Iterator<CharaBase> it = Room1List.iterator();
		while (it.hasNext()) {
			CharaBase room1Object = it.next();
			room1Object.setFrontFlag(_flag);
		}
	}

	public void setAlpha(float _alpha){

		Iterator<CharaBase> it = Room1List.iterator();
		while (it.hasNext()) {
			CharaBase room1Object = it.next();
			room1Object.setPolyDatasAlpha(_alpha);
		}
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public LinkedList<CharaBase> getObjectList(){
		return Room1List;
	}
}
