/*
 * Sets up room 4: six leaf touch areas, a planet, a window and the surrounding room area, plus
 * wall, planet, window and flower objects. Each UpDate runs HitAct for every area whose HitChack
 * succeeds, and afterwards Move and ChangeState for each object. setFrontFlag and setAlpha reach
 * every object, and getObjectList returns the live list.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

public class SceneRoom4Manager{

	private LinkedList<HitRectBase>	HitRectList;
	private LinkedList<CharaBase>	Room4List;	//オブジェクトリスト

	public SceneRoom4Manager(){

		//ヒットチェック短形領域定義
		final Rect ROOM4_LEAF_TL	=	new Rect(235,100,260,75);	// 葉TL
		final Rect ROOM4_LEAF_ML	=	new Rect(240,75 ,265,50);	// 葉ML
		final Rect ROOM4_LEAF_BL	=	new Rect(240,45 ,265,20);	// 葉BL
		final Rect ROOM4_LEAF_TR	=	new Rect(264,100,289,75);	// 葉TR
		final Rect ROOM4_LEAF_MR	=	new Rect(265,75 ,290,50);	// 葉MR
		final Rect ROOM4_LEAF_BR	=	new Rect(269,45 ,294,20);	// 葉BR
		final Rect ROOM4_VIEW		=	new Rect(0  ,250,30 ,190);	// 窓
		final Rect ROOM4_ROOM		=	new Rect(45, 275,275,45);	// 部屋
		final Rect ROOM4_PLANET		=	new Rect(48, 261,273,91);	// 惑星


		//ヒット判定を行う短形の配列
		HitRectList = new LinkedList<HitRectBase>();

		HitRectList.add(new HitRectRoom4LEAF_TL	(ROOM4_LEAF_TL));
		HitRectList.add(new HitRectRoom4LEAF_ML	(ROOM4_LEAF_ML));
		HitRectList.add(new HitRectRoom4LEAF_BL	(ROOM4_LEAF_BL));
		HitRectList.add(new HitRectRoom4LEAF_TR	(ROOM4_LEAF_TR));
		HitRectList.add(new HitRectRoom4LEAF_MR	(ROOM4_LEAF_MR));
		HitRectList.add(new HitRectRoom4LEAF_BR	(ROOM4_LEAF_BR));
		HitRectList.add(new HitRectRoom4PLANET	(ROOM4_PLANET));
		HitRectList.add(new HitRectRoom4VIEW	(ROOM4_VIEW));
		// ROOM (x 45–275, y 45–275) is added last and encloses PLANET and the TL and ML leaves. A
		// touch on one of those runs that area's action first and the room's action after it, in
		// the same frame.
		HitRectList.add(new HitRectRoom4ROOM	(ROOM4_ROOM));

		//ポジション・アニメーション設定（種類, アニメーション）
		Room4List = new LinkedList<CharaBase>();

		CharaBase temp;

		temp = new WallObject(	    Define.MAIN_CAMERA_POSX,    Define.MAIN_CAMERA_POSY,	Define.BLOCK_SIZE_WALL_W,	Define.BLOCK_SIZE_WALL_H,		Define.OBJECT_TYPE_WALL_ROOM4,				Define.OBJECT_ANIME_NONE);
		Room4List.add(temp);

		temp = new Room4PlanetObject(		160,		176,	Define.BLOCK_SIZE_ROOM4_PLANET_W,	Define.BLOCK_SIZE_ROOM4_PLANET_H,	Define.OBJECT_TYPE_ROOM4_PLANET,			Define.OBJECT_ANIME_NONE);
		Room4List.add(temp);

		temp = new Room4WindowObject(		12,			222,	Define.BLOCK_SIZE_ROOM4_WINDOW_W,		Define.BLOCK_SIZE_ROOM4_WINDOW_H,		Define.OBJECT_TYPE_ROOM4_WINDOW,			Define.OBJECT_ANIME_NONE);
		Room4List.add(temp);

		temp = new Room4FlowerObject(		265,		73,		Define.BLOCK_SIZE_ROOM4_FLOWER_W,		Define.BLOCK_SIZE_ROOM4_FLOWER_H,	Define.OBJECT_TYPE_ROOM4_FLOWER,			Define.OBJECT_ANIME_NONE);
		Room4List.add(temp);

	}

	public void UpDate(){
		//ヒットチェック
		for(HitRectBase temp : HitRectList){
			if(temp.HitChack()){
				temp.HitAct();	//アクション
			}
		}
		//オブジェクト動作制御
		for(CharaBase temp : Room4List){
			temp.Move();		//移動
			temp.ChangeState();	//状態変化
		}
	}

	public void setFrontFlag(boolean _flag){
		for(CharaBase temp : Room4List){
			temp.setFrontFlag(_flag);
		}
	}

	public void setAlpha(float _alpha){
		for(CharaBase temp : Room4List){
			temp.setPolyDatasAlpha(_alpha);
		}
	}

	public LinkedList<CharaBase> getObjectList(){
		return Room4List;
	}


}
