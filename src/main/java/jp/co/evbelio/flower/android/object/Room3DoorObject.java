/*
 * Draws the room-3 door sprite only while GameFlags.CryptFlag is clear. The flag is checked inside
 * CreatePoly on every call, so the door vanishes on the first frame after the flag is set and
 * returns if it is cleared.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;

/**
 * 【部屋3】扉クラス
 */
public class Room3DoorObject extends CharaBase {

	/**
	 * コンストラクタ
	 * @param _x X座標
	 * @param _y Y座標
	 * @param _width 横幅
	 * @param _height 縦幅
	 * @param _type キャラクタ種別
	 * @param _anime アニメ種別
	 */
	public Room3DoorObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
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
		// While CryptFlag is set, nothing is added and the caller's list comes back unchanged.
		if (!GameFlags.CryptFlag) {
			// Column 3, row 0 of the door-sized grid in the room-3 sheet.
			int texPosX = 3;
			int texPosY = 0;

			// 奥用フラグがたっているか調べる
			if (frontFlag) {
				// frontFlag set gives depth 101, otherwise 1.
				polyDatas[0].setDepth(101);
			} else {
				polyDatas[0].setDepth(1);
			}

			// 扉
			// 座標やメッシュ情報などを指定
			polyDatas[0].setPosX(posX);
			polyDatas[0].setPosY(posY);
			polyDatas[0].setWidth(width);
			polyDatas[0].setHeight(height);
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM3_00);
			polyDatas[0].setTextureMaxWidth(512);
			polyDatas[0].setTextureMaxHeight(512);
			polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_ROOM3_DOOR_W);
			polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ROOM3_DOOR_H);
			polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_ROOM3_DOOR_W / 512f);
			polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOM3_DOOR_H / 512f);

			// リストに追加
			_list.add(polyDatas[0]);
		}

		return _list;
	}
}
