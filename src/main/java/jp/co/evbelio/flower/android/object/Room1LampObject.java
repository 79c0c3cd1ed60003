/*
 * Renders the room-1 lamp as one sprite and, only while both GameFlags.WindowFlag and
 * GameFlags.LampFlag are set, a second beam sprite. ChangeState moves the lamp to a fixed spot for
 * the current GameFlags.LampStateNum. CreatePoly then picks texture cells from the same state and
 * the lamp flag. Both polygons are allocated once in the constructor and refilled on every
 * CreatePoly call, so the list holds references that the next call overwrites.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;

/**
 * 【部屋1】ランプクラス
 */
public class Room1LampObject extends CharaBase {
	/**
	 * コンストラクタ
	 * @param _x X座標
	 * @param _y Y座標
	 * @param _width 横幅
	 * @param _height 縦幅
	 * @param _type キャラクタ種別
	 * @param _anime アニメ種別
	 */
	public Room1LampObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
		// 初期値
		posX = _x;
		posY = _y;
		width = _width;
		height = _height;
		type = _type;
		anime = _anime;

		// ポリゴンの数を設定
		int polyNum = 2;
		// Slot 0 holds the lamp and slot 1 the beam; CreatePoly indexes both directly, so the
		// count must stay at least 2.
		polyDatas = new PolyData[polyNum];

		// ポリゴンデータのインスタンスを生成
		for (int i = 0; i < polyNum; i++) {
			polyDatas[i] = new PolyData();
		}
	}

	@Override
	public void ChangeState() {
		// ランプの状態別に座標を設定
		switch (GameFlags.LampStateNum) {
		case Define.LAMP_STATE_DESK:
			posX = 194;
			posY = 203;
			break;

		case Define.LAMP_STATE_WALL:
			posX = 194;
			posY = 205;
			break;

		case Define.LAMP_STATE_FLOWER:
			posX = 192;
			posY = 204;
			break;

		default:
		}
	}

	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY) {
		// When LampStateNum matches no case these stay 0, which yields a zero-sized polygon that
		// is still added to the list.
		int texPosX = 0;
		int texPosY = 0;
		int texWidth = 0;
		int texHight = 0;

		// ランプの状態別にテクスチャ情報を設定
		switch (GameFlags.LampStateNum) {
		case Define.LAMP_STATE_DESK:
			texPosX = 0;
			// LampFlag set gives row 6 and clear gives row 5 of the same column; the wall position
			// below uses row 5 whatever the flag.
			if (GameFlags.LampFlag) {
				texPosY = 6;
			} else {
				texPosY = 5;
			}
			texWidth = Define.BLOCK_SIZE_ROOM1_LAMP_DOWN_W;
			texHight = Define.BLOCK_SIZE_ROOM1_LAMP_DOWN_H;
			break;

		case Define.LAMP_STATE_WALL:
			texPosX = 3;
			texPosY = 5;
			texWidth = Define.BLOCK_SIZE_ROOM1_LAMP_MID_W;
			texHight = Define.BLOCK_SIZE_ROOM1_LAMP_MID_H;
			break;

		case Define.LAMP_STATE_FLOWER:
			texPosX = 1;
			if (GameFlags.LampFlag) {
				texPosY = 6;
			} else {
				texPosY = 5;
			}
			texWidth = Define.BLOCK_SIZE_ROOM1_LAMP_HIGH_W;
			texHight = Define.BLOCK_SIZE_ROOM1_LAMP_HIGH_H;
			break;

		default:
		}

		// 奥用フラグがたっているか調べる
		if (frontFlag) {
			// frontFlag set gives depth 101, otherwise 1; the beam uses the same rule, so both
			// parts share one layer.
			polyDatas[0].setDepth(101);
		} else {
			polyDatas[0].setDepth(1);
		}

		// ライトがついているか調べる
		if (GameFlags.LampFlag) {
			// Reset explicitly when the lamp is off, because the same polygon object carries the
			// previous frame's setting.
			polyDatas[0].setNoBlackFlag(true);
		} else {
			polyDatas[0].setNoBlackFlag(false);
		}

		// ランプ
		// 座標やメッシュ情報などを指定
		polyDatas[0].setPosX(posX);
		polyDatas[0].setPosY(posY);
		polyDatas[0].setWidth(texWidth);
		polyDatas[0].setHeight(texHight);
		polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM1_00);
		polyDatas[0].setTextureMaxWidth(512);
		polyDatas[0].setTextureMaxHeight(512);
		polyDatas[0].setTextureWidth(texWidth);
		polyDatas[0].setTextureHeight(texHight);
		// Cell size times column index, divided by the 512-pixel sheet, gives a normalized
		// coordinate; a 32-pixel cell at column 3 would start at 96/512 = 0.1875.
		polyDatas[0].setTextureLeft(texWidth * texPosX / 512f);
		polyDatas[0].setTextureTop(texHight * texPosY / 512f);

		// リストに追加
		_list.add(polyDatas[0]);

		// ビーム情報の設定
		if (GameFlags.WindowFlag && GameFlags.LampFlag) {
			// The beam uses fixed screen coordinates per lamp state rather than offsets from
			// posX/posY, and stays at 0,0 for an unmatched state.
			int beemPosX = 0;
			int beemPosY = 0;

			// ランプの状態別にビームの情報を設定
			switch (GameFlags.LampStateNum) {
			case Define.LAMP_STATE_DESK:
				beemPosX = 157;
				beemPosY = 170;
				texPosX = 12;
				texPosY = 30;
				texWidth = Define.BLOCK_SIZE_ROOM1_BEEM_DOWN_W;
				texHight = Define.BLOCK_SIZE_ROOM1_BEEM_DOWN_H;
				break;

			case Define.LAMP_STATE_WALL:
				beemPosX = 139;
				beemPosY = 223;
				texPosX = 6;
				texPosY = 9;
				texWidth = Define.BLOCK_SIZE_ROOM1_BEEM_MID_W;
				texHight = Define.BLOCK_SIZE_ROOM1_BEEM_MID_H;
				break;

			case Define.LAMP_STATE_FLOWER:
				beemPosX = 85;
				beemPosY = 192;
				texPosX = 2;
				texPosY = 4;
				texWidth = Define.BLOCK_SIZE_ROOM1_BEEM_HIGH_W;
				texHight = Define.BLOCK_SIZE_ROOM1_BEEM_HIGH_H;
				break;

			default:
			}

			// 奥用フラグがたっているか調べる
			if (frontFlag) {
				polyDatas[1].setDepth(101);
			} else {
				polyDatas[1].setDepth(1);
			}

			// Always set, since this block only runs while LampFlag is on.
			polyDatas[1].setNoBlackFlag(true);

			// ビーム
			// 座標やメッシュ情報などを指定
			polyDatas[1].setPosX(beemPosX);
			polyDatas[1].setPosY(beemPosY);
			polyDatas[1].setWidth(texWidth);
			polyDatas[1].setHeight(texHight);
			polyDatas[1].setTextureIndex(Define.TEXTURE_ROOM1_00);
			polyDatas[1].setTextureMaxWidth(512);
			polyDatas[1].setTextureMaxHeight(512);
			polyDatas[1].setTextureWidth(texWidth);
			polyDatas[1].setTextureHeight(texHight);
			polyDatas[1].setTextureLeft(texWidth * texPosX / 512f);
			polyDatas[1].setTextureTop(texHight * texPosY / 512f);

			// リストに追加
			_list.add(polyDatas[1]);
		}

		return _list;
	}
}
