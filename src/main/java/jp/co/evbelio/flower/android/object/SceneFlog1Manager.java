/*
 * Holds one scene's tappable rectangles and its drawable objects. Each UpDate first runs HitChack
 * on every rectangle in list order and calls HitAct on each one that reports a hit. It then calls
 * Move and ChangeState on every object. setFrontFlag and setAlpha apply to every object in the
 * list.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

public class SceneFlog1Manager {

	private LinkedList<HitRectBase> HitRectList;
	private LinkedList<CharaBase> Flog1List;

	public SceneFlog1Manager() {
		CharaBase object;

		final Rect FLOG1_TOP1 = new Rect(25, 214, 122, 119);
		final Rect FLOG1_TOPx = new Rect(17, 224, 124, 117);
		final Rect FLOG1_TOP_CENTER = new Rect(58, 184, 83, 159);
		final Rect FLOG1_PLANET = new Rect(165, 217, 289, 92);

		// ヒットリスト生成
		HitRectList = new LinkedList<HitRectBase>();
		// The CENTER rect (58–83, 159–184) lies inside both TOPx and TOP1, so a point there falls
		// in all three. This order is the order their HitAct calls run within one frame.
		HitRectList.add(new HitRectFlog1CENTER(FLOG1_TOP_CENTER));
		HitRectList.add(new HitRectFlog1TOPx(FLOG1_TOPx));
		HitRectList.add(new HitRectFlog1TOP1(FLOG1_TOP1));
		HitRectList.add(new HitRectFlog1PLANET(FLOG1_PLANET));

		Flog1List = new LinkedList<CharaBase>();

		// The wall is added first, ahead of the sprite, in the list that getObjectList returns.
		object = new WallObject(Define.MAIN_CAMERA_POSX, Define.MAIN_CAMERA_POSY, Define.BLOCK_SIZE_WALL_W, Define.BLOCK_SIZE_WALL_H, Define.OBJECT_TYPE_WALL_FLOG1, Define.OBJECT_ANIME_NONE);
		Flog1List.add(object);

		object = new Flog1FlogObject(74, 167, Define.BLOCK_SIZE_FLOG1_FLOG_STOP_W, Define.BLOCK_SIZE_FLOG1_FLOG_STOP_H, 26, Define.OBJECT_ANIME_NONE);
		Flog1List.add(object);
	}

	/**
	 * Hit handling runs before the objects update, so state set by HitAct is seen by Move and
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
		Iterator<CharaBase> it = Flog1List.iterator();
		while (it.hasNext()) {
			CharaBase charaObject = it.next();
			charaObject.Move();
			// 状態遷移
			charaObject.ChangeState();
		}
	}

	public void setFrontFlag(boolean _flag){

		Iterator<CharaBase> it = Flog1List.iterator();
		while (it.hasNext()) {
			CharaBase flog1Object = it.next();
			flog1Object.setFrontFlag(_flag);
		}
	}

	public void setAlpha(float _alpha){

		Iterator<CharaBase> it = Flog1List.iterator();
		while (it.hasNext()) {
			CharaBase flog1Object = it.next();
			flog1Object.setPolyDatasAlpha(_alpha);
		}
	}

	public LinkedList<CharaBase> getObjectList(){
		return Flog1List;
	}
}
