/*
 * Tracks how long the room-4 flower has been lit and draws it closed or bloomed. ChangeState
 * counts consecutive calls where the lamp is on, the window is open and LampStateNum is
 * LAMP_STATE_FLOWER. Once the count exceeds ROOM4_LIGHT_COUNT, it sets GameFlags.FlowerFlag; any
 * break in the condition resets both the count and the flag. CreatePoly reads FlowerFlag to choose
 * the texture column and repeats the three-part condition for the no-black flag.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/**
 * 【部屋4】花クラス
 */
public class Room4FlowerObject extends CharaBase {
	// ライトの点灯状態カウント用
	private int lightCount;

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
	public Room4FlowerObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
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

		// ライトの点灯状態カウントを初期化
		lightCount = 0;
	}

	/**
	 * The guide text is set only on the call where FlowerFlag changes from false to true, not on
	 * later lit frames.
	 */
	@Override
	public void ChangeState() {
		// 窓が開いていて、ライトが点灯していて、ランプの状態が2の場合
		if (GameFlags.LampFlag && GameFlags.WindowFlag && (GameFlags.LampStateNum == Define.LAMP_STATE_FLOWER)) {
			// ライトの点灯状態カウントを増やす
			lightCount++;

			// 一定フレーム以上点灯し続けた場合
			if (lightCount > Define.ROOM4_LIGHT_COUNT) {
				// 花が咲いていない時のみ案内文を表示
				if (!GameFlags.FlowerFlag) {
					// イベントの案内文を設定
					Global.ShowText = Global.Res.getString(R.string.play_room1_4);
				}

				// 花咲いたフラグをON
				GameFlags.FlowerFlag = true;
			}
		} else {
			// Losing any one condition closes the flower, so it must be lit for more than
			// ROOM4_LIGHT_COUNT consecutive calls again before it blooms.
			lightCount = 0;

			// 花咲いたフラグをOFF
			GameFlags.FlowerFlag = false;
		}
	}

	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY) {
		int texPosX = 7;
		int texPosY = 0;

		// 花咲いたフラグがたっている場合
		if (GameFlags.FlowerFlag) {
			// Column 6 when bloomed, 7 otherwise, both in row 0.
			texPosX = 6;
		}

		// 奥用フラグがたっているか調べる
		if (frontFlag) {
			// frontFlag set gives depth 101, otherwise 1.
			polyDatas[0].setDepth(101);
		} else {
			polyDatas[0].setDepth(1);
		}

		// ライトがあたるかを判定
		if (GameFlags.LampFlag && GameFlags.WindowFlag && (GameFlags.LampStateNum == Define.LAMP_STATE_FLOWER)) {
			// Uses the same test as ChangeState, so the lit look starts immediately, before the
			// bloom delay has passed.
			polyDatas[0].setNoBlackFlag(true);
		} else {
			polyDatas[0].setNoBlackFlag(false);
		}

		// 花
		// 座標やメッシュ情報などを指定
		polyDatas[0].setPosX(posX);
		polyDatas[0].setPosY(posY);
		polyDatas[0].setWidth(width);
		polyDatas[0].setHeight(height);
		polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM4_00);
		polyDatas[0].setTextureMaxWidth(512);
		polyDatas[0].setTextureMaxHeight(512);
		polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_ROOM4_FLOWER_W);
		polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ROOM4_FLOWER_H);
		polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_ROOM4_FLOWER_W / 512f);
		polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOM4_FLOWER_H / 512f);

		// リストに追加
		_list.add(polyDatas[0]);

		return _list;
	}
}
