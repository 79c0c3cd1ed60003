/*
 * Slides the room-3 window sprite sideways according to GameFlags.WindowFlag. Move sets speedX to
 * minus or plus ROOM3_WINDOW_SPEEDX, runs the base movement, then clamps posX at 220 when open or
 * 270 when closed. ChangeState switches the width between 59 and 57. CreatePoly uses that width
 * for both the screen size and the texture crop, so the two states show differently cropped
 * pictures.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;

public class Room3WindowObject extends CharaBase {
	/**
	 * コンストラクタ
	 *
	 * @param _x X座標
	 * @param _y Y座標
	 * @param _width 横幅
	 * @param _height 縦幅
	 * @param _type キャラクタ種別
	 * @param _anime アニメ種別
	 */
	public Room3WindowObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
		// 初期値
		posX = _x;
		posY = _y;
		width = _width;
		height = _height;
		type = _type;
		anime = _anime;

		// ポリゴンの数を設定
		int polyNum = 1;
		polyDatas = new PolyData[polyNum];

		// ポリゴンデータのインスタンスを生成
		for (int i = 0; i < polyNum; i++) {
			polyDatas[i] = new PolyData();
		}

		// 最大スピードを設定
		maxSpeedX = Define.ROOM3_WINDOW_SPEEDX;
	}

	@Override
	public void ChangeState() {
		// 窓が開いていた場合
		if (GameFlags.WindowFlag) {
			width = 59;
		} else {
			width = 57;
		}
	}

	@Override
	public void Move() {
		// 窓が開いていた場合
		if (GameFlags.WindowFlag) {
			// Open moves left and closed moves right; the sign is set on every call, so toggling
			// the flag reverses the window at once.
			speedX = -Define.ROOM3_WINDOW_SPEEDX;
		} else {
			speedX = Define.ROOM3_WINDOW_SPEEDX;
		}

		// 基本クラスの移動処理を呼び出す
		super.Move();

		// 窓が開いていた場合
		if (GameFlags.WindowFlag) {
			// 開ききった場所で止める
			if (posX < 220) {
				posX = 220;
			}
		}
		// 窓が閉まっていた場合
		else {
			// 閉ききった場所で止める
			if (posX > 270) {
				posX = 270;
			}
		}
	}

	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY) {
		int texPosX = 0;
		int texPosY = 7;

		// 奥用フラグがたっているか調べる
		if (frontFlag) {
			polyDatas[0].setDepth(101);
		} else {
			polyDatas[0].setDepth(1);
		}

		// 窓
		// 座標やメッシュ情報などを指定
		polyDatas[0].setPosX(posX);
		polyDatas[0].setPosY(posY);
		polyDatas[0].setWidth(width);
		polyDatas[0].setHeight(height);
		polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM3_00);
		polyDatas[0].setTextureMaxWidth(512);
		polyDatas[0].setTextureMaxHeight(512);
		polyDatas[0].setTextureWidth(width);
		polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ROOM3_WINDOW_H);
		// Column 0 keeps the left edge at 0, whichever width is active.
		polyDatas[0].setTextureLeft(width * texPosX / 512f);
		polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOM3_WINDOW_H / 512f);

		// リストに追加
		_list.add(polyDatas[0]);

		return _list;
	}
}
