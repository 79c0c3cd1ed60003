/*
 * Builds room 2's touch areas and scene objects once, at construction, then drives them each frame
 * through UpDate. Every hit area whose HitChack returns true runs HitAct, and only after that does
 * every object get Move and then ChangeState. setFrontFlag and setAlpha push one value to all
 * objects. getObjectList hands out the live list itself, so callers share the same objects this
 * manager updates.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

public class SceneRoom2Manager{

	private LinkedList<HitRectBase>	HitRectList;
	private LinkedList<CharaBase>	Room2List;	//オブジェクトリスト

	public SceneRoom2Manager(){

		//ヒットチェック短形領域定義
		final Rect ROOM2_JUICE_WATERMELON	=	new Rect(175,250,205,220);	// スイカジュース
		final Rect ROOM2_JUICE_ORANGE		=	new Rect(175,220,205,190);	// オレンジジュース
		final Rect ROOM2_JUICE_BLUEBERRY	=	new Rect(175,190,205,160);	// ブルーベリージュース
		final Rect ROOM2_JUICE_HIDDEN		=	new Rect(175,160,205,130);	// 隠し味
		final Rect ROOM2_JUICE				=	new Rect(105,211,147,157);	// 反応領域
		final Rect ROOM2_KEYPANEL			=	new Rect(78 ,247,173,156);	// キーパネル
		final Rect ROOM2_STAIN				=	new Rect(60 ,125,110,85 );	// シミ

		//ヒット判定を行う短形の配列
		HitRectList = new LinkedList<HitRectBase>();
		// The four flavour areas are 30 wide (x 175–205) and stacked in 30-unit bands (250–220,
		// 220–190, 190–160, 160–130), so neighbours share an edge value.
		HitRectList.add(new HitRectRoom2JUICE_WATERMELON(ROOM2_JUICE_WATERMELON));
		HitRectList.add(new HitRectRoom2JUICE_ORANGE	(ROOM2_JUICE_ORANGE));
		HitRectList.add(new HitRectRoom2JUICE_BLUEBERRY	(ROOM2_JUICE_BLUEBERRY));
		HitRectList.add(new HitRectRoom2JUICE_HIDDEN	(ROOM2_JUICE_HIDDEN));
		HitRectList.add(new HitRectRoom2KEYPANEL		(ROOM2_KEYPANEL));
		// ROOM2_JUICE (x 105–147, y 157–211) lies wholly inside ROOM2_KEYPANEL (x 78–173, y
		// 156–247). The key panel is checked first and the loop never stops early, so a touch in
		// the juice area can fire both actions in one frame, key panel first.
		HitRectList.add(new HitRectRoom2JUICE			(ROOM2_JUICE));
		HitRectList.add(new HitRectRoom2STAIN			(ROOM2_STAIN));

		//ポジション・アニメーション設定（種類, アニメーション）
		Room2List = new LinkedList<CharaBase>();

		CharaBase temp;

		// The wall goes in first, at the camera position. The four buttons follow at x 240, spaced
		// 30 apart in y.
		temp = new WallObject(	    Define.MAIN_CAMERA_POSX,    Define.MAIN_CAMERA_POSY,	Define.BLOCK_SIZE_WALL_W,	Define.BLOCK_SIZE_WALL_H,		Define.OBJECT_TYPE_WALL_ROOM2,				Define.OBJECT_ANIME_NONE);
		Room2List.add(temp);
		temp = new Room2WatermelonObject( 240,	234,	Define.BLOCK_SIZE_ROOM2_BUTTON_W,	Define.BLOCK_SIZE_ROOM2_BUTTON_H,		Define.OBJECT_TYPE_ROOM2_WATERMELON,		Define.OBJECT_ANIME_NONE);
		Room2List.add(temp);
		temp = new Room2OrangeObject(	240,	204,	Define.BLOCK_SIZE_ROOM2_BUTTON_W,	Define.BLOCK_SIZE_ROOM2_BUTTON_H,		Define.OBJECT_TYPE_ROOM2_ORENGE,			Define.OBJECT_ANIME_NONE);
		Room2List.add(temp);
		temp = new Room2BlueberryObject(	240,	174,	Define.BLOCK_SIZE_ROOM2_BUTTON_W,	Define.BLOCK_SIZE_ROOM2_BUTTON_H,		Define.OBJECT_TYPE_ROOM2_BLUEBERRY,		Define.OBJECT_ANIME_NONE);
		Room2List.add(temp);
		temp = new Room2HiddenObject(	240,	144,	Define.BLOCK_SIZE_ROOM2_BUTTON_W,	Define.BLOCK_SIZE_ROOM2_BUTTON_H,		Define.OBJECT_TYPE_ROOM2_HIDDEN,			Define.OBJECT_ANIME_NONE);
		Room2List.add(temp);
		temp = new Room2BoxObject(		110,	203,	Define.BLOCK_SIZE_ROOM2_BOX_W,	Define.BLOCK_SIZE_ROOM2_BOX_H,	Define.OBJECT_TYPE_ROOM2_BOX,				Define.OBJECT_ANIME_NONE);
		Room2List.add(temp);

	}

	public void UpDate(){
		//ヒットチェック
		for(HitRectBase temp : HitRectList){
			if(temp.HitChack()){
				temp.HitAct();	//アクション
			}
		}
		//オブジェクト動作制御
		for(CharaBase temp : Room2List){
			temp.Move();		//移動
			temp.ChangeState();	//状態変化
		}
	}

	public void setFrontFlag(boolean _flag){
		for(CharaBase temp : Room2List){
			temp.setFrontFlag(_flag);
		}
	}

	public void setAlpha(float _alpha){
		for(CharaBase temp : Room2List){
			temp.setPolyDatasAlpha(_alpha);
		}
	}

	public LinkedList<CharaBase> getObjectList(){
		return Room2List;
	}


}
