/*
 * Sets up room 3's touch areas, the door, and a window whose position depends on the stored open
 * state. It then runs the same per-frame cycle as the other room managers: HitAct for each area
 * whose HitChack succeeds, then Move and ChangeState for every object. The object list is returned
 * as is, so callers share it with this manager.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;

public class SceneRoom3Manager{

	private LinkedList<HitRectBase>	HitRectList;
	private LinkedList<CharaBase>	Room3List;	//オブジェクトリスト

	public SceneRoom3Manager(){

		//ヒットチェック短形領域定義
		final Rect ROOM3_WINDOW_VIEW		=	new Rect(192,308,242,255);	// 窓
		final Rect ROOM3_WINDOW_BUTTON_TOCLOSE		=	new Rect(240,295,270,265);	// 窓開閉
		final Rect ROOM3_WINDOW_BUTTON_TOOPEN		=	new Rect(185,295,215,265);	// 窓開閉
		final Rect ROOM3_DOOR				=	new Rect(45,248,159,106);	// ドア


		//ヒット判定を行う短形の配列
		HitRectList = new LinkedList<HitRectBase>();

		HitRectList.add(new HitRectRoom3WINDOW_BUTTON_TOCLOSE	(ROOM3_WINDOW_BUTTON_TOCLOSE));
		HitRectList.add(new HitRectRoom3WINDOW_BUTTON_TOOPEN	(ROOM3_WINDOW_BUTTON_TOOPEN));
		// The open button (x 185–215) overlaps the window view (x 192–242), and the close button
		// meets the view at x 240–242, all within y 265–295. Buttons are checked before the view,
		// so a touch there runs the button's action and then the view's.
		HitRectList.add(new HitRectRoom3WINDOW_VIEW				(ROOM3_WINDOW_VIEW));
		HitRectList.add(new HitRectRoom3DOOR					(ROOM3_DOOR));

		//ポジション・アニメーション設定（種類, アニメーション）
		Room3List = new LinkedList<CharaBase>();

		CharaBase temp;

		temp = new WallObject(	    Define.MAIN_CAMERA_POSX,    Define.MAIN_CAMERA_POSY,	Define.BLOCK_SIZE_WALL_W,	Define.BLOCK_SIZE_WALL_H,		Define.OBJECT_TYPE_WALL_ROOM3,				Define.OBJECT_ANIME_NONE);
		Room3List.add(temp);

		temp = new Room3DoorObject(		98,		177,	Define.BLOCK_SIZE_ROOM3_DOOR_W,	Define.BLOCK_SIZE_ROOM3_DOOR_H,	Define.OBJECT_TYPE_ROOM3_DOOR,				Define.OBJECT_ANIME_NONE);
		Room3List.add(temp);


		//開閉判定
		int window_x;
		int window_y = 281;
		int window_width = 59;
		int window_height = Define.BLOCK_SIZE_ROOM3_WINDOW_H;
		// GameFlags.WindowFlag is read only here, when the manager is built. Open puts the window
		// at x 220 and closed at x 270, 50 units apart.
		if(GameFlags.WindowFlag){ //開いていた場合
			window_x = 220;
		}else{
			window_x = 270;
		}

		temp = new Room3WindowObject(	window_x,		window_y,	window_width,	window_height,	Define.OBJECT_TYPE_ROOM3_WINDOW,			Define.OBJECT_ANIME_NONE);
		Room3List.add(temp);

	}

	public void UpDate(){
		//ヒットチェック
		for(HitRectBase temp : HitRectList){
			if(temp.HitChack()){
				temp.HitAct();	//アクション
			}
		}
		//オブジェクト動作制御
		for(CharaBase temp : Room3List){
			temp.Move();		//移動
			temp.ChangeState();	//状態変化
		}
	}

	public void setFrontFlag(boolean _flag){
		for(CharaBase temp : Room3List){
			temp.setFrontFlag(_flag);
		}
	}

	public void setAlpha(float _alpha){
		for(CharaBase temp : Room3List){
			temp.setPolyDatasAlpha(_alpha);
		}
	}

	public LinkedList<CharaBase> getObjectList(){
		return Room3List;
	}


}
