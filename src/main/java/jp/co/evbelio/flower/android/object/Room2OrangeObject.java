/*
 * Draws one fixed sprite from the room-2 sheet at the constructor's position and size. CreatePoly
 * refills the single preallocated polygon on each call and appends it to the caller's list.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

/**
 * 【部屋2】オレンジクラス
 */
public class Room2OrangeObject extends CharaBase {

	/**
	 * コンストラクタ
	 * @param _x X座標
	 * @param _y Y座標
	 * @param _width 横幅
	 * @param _height 縦幅
	 * @param _type キャラクタ種別
	 * @param _anime アニメ種別
	 */
	public Room2OrangeObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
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
	}

	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY) {
		// Column 3, row 1 of the button-sized grid, between the blueberry in row 0 and the
		// watermelon in row 2.
		int texPosX = 3;
		int texPosY = 1;

		// 奥用フラグがたっているか調べる
		if (frontFlag) {
			// frontFlag set gives depth 101, otherwise 1.
			polyDatas[0].setDepth(101);
		} else {
			polyDatas[0].setDepth(1);
		}

		// オレンジ
		// 座標やメッシュ情報などを指定
		polyDatas[0].setPosX(posX);
		polyDatas[0].setPosY(posY);
		polyDatas[0].setWidth(width);
		polyDatas[0].setHeight(height);
		polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM2_00);
		polyDatas[0].setTextureMaxWidth(512);
		polyDatas[0].setTextureMaxHeight(512);
		polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_ROOM2_BUTTON_W);
		polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ROOM2_BUTTON_H);
		// Cell index times block size over the 512-pixel sheet gives the normalized crop origin.
		polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_ROOM2_BUTTON_W / 512f);
		polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOM2_BUTTON_H / 512f);

		// リストに追加
		_list.add(polyDatas[0]);

		return _list;
	}
}
