/*
 * Mirrors Global.Room2BoxState into a local state with timed delays and draws the box and a fruit
 * label from it. While the local state is CLOSE, a fruit state set globally is taken over only
 * after more than ROOM2_BOX_COUNT calls to ChangeState, and Global.ShowText is then set to that
 * fruit's message. Once shown, the local state follows the global one every call. OPEN closes
 * itself after the same delay by writing CLOSE back to the global. CreatePoly draws the box for
 * any non-CLOSE state and adds a label polygon for the three fruit states.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/**
 * 【部屋2】箱クラス
 */
public class Room2BoxObject extends CharaBase {
	// フレーム数カウント用
	private int frameCount;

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
	public Room2BoxObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
		// 初期値
		posX = _x;
		posY = _y;
		width = _width;
		height = _height;
		type = _type;
		anime = _anime;

		// ポリゴンの数を設定
		int polyNum = 2;
		polyDatas = new PolyData[polyNum];

		// ポリゴンデータのインスタンスを生成
		for (int i = 0; i < polyNum; i++) {
			polyDatas[i] = new PolyData();
		}

		// 現在の状態を保存
		state = Global.Room2BoxState;

		// フレーム数カウントを初期化
		frameCount = 0;
	}

	@Override
	public void ChangeState() {
		// 表示されていない場合
		if (state == Define.ROOM2_BOX_STATE_CLOSE) {
			// 状態別処理
			switch (Global.Room2BoxState) {
			case Define.ROOM2_BOX_STATE_WATERMELON:
				// フレーム数カウント
				frameCount++;
				// The test is strictly greater, so a limit of 30 switches the state on the 31st
				// call.
				if (frameCount > Define.ROOM2_BOX_COUNT) {
					// フレーム数カウントを初期化
					frameCount = 0;

					// 状態を保存
					state = Define.ROOM2_BOX_STATE_WATERMELON;

					// テキストデータ設定
					Global.ShowText = Global.Res.getString(R.string.play_room2_2);
				}
				break;

			case Define.ROOM2_BOX_STATE_ORANGE:
				// フレーム数カウント
				frameCount++;
				if (frameCount > Define.ROOM2_BOX_COUNT) {
					// フレーム数カウントを初期化
					frameCount = 0;

					// 状態を保存
					state = Define.ROOM2_BOX_STATE_ORANGE;

					// テキストデータ設定
					Global.ShowText = Global.Res.getString(R.string.play_room2_3);
				}
				break;

			case Define.ROOM2_BOX_STATE_BLUEBERRY:
				// フレーム数カウント
				frameCount++;
				if (frameCount > Define.ROOM2_BOX_COUNT) {
					// フレーム数カウントを初期化
					frameCount = 0;

					// 状態を保存
					state = Define.ROOM2_BOX_STATE_BLUEBERRY;

					// テキストデータ設定
					Global.ShowText = Global.Res.getString(R.string.play_room2_4);
				}
				break;

			default:
				// Non-fruit values, such as OPEN or KEY, are copied at once without waiting.
				state = Global.Room2BoxState;
			}
		}
		// 表示されている場合
		else {
			// 現在の状態を取得
			state = Global.Room2BoxState;
			if (state == Define.ROOM2_BOX_STATE_OPEN) {
				// フレーム数カウント
				frameCount++;
				// After the delay, the box writes CLOSE to both the global and the local state.
				if (frameCount > Define.ROOM2_BOX_COUNT) {
					// フレーム数カウントを初期化
					frameCount = 0;

					// 状態を保存
					Global.Room2BoxState = Define.ROOM2_BOX_STATE_CLOSE;
					state = Define.ROOM2_BOX_STATE_CLOSE;
				}
			}
		}
	}

	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY) {
		int texPosX = 0;
		int texPosY;

		// 表示されている場合
		if (state != Define.ROOM2_BOX_STATE_CLOSE) {
			texPosY = 3;

			// 状態別処理
			if (state == Define.ROOM2_BOX_STATE_KEY) {
				texPosX = 1;
			} else {
				texPosX = 0;
			}

			// 奥用フラグがたっているか調べる
			if (frontFlag) {
				polyDatas[0].setDepth(101);
			} else {
				polyDatas[0].setDepth(1);
			}

			// 段ボール箱
			// 座標やメッシュ情報などを指定
			polyDatas[0].setPosX(posX);
			polyDatas[0].setPosY(posY);
			polyDatas[0].setWidth(width);
			polyDatas[0].setHeight(height);
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM2_00);
			polyDatas[0].setTextureMaxWidth(512);
			polyDatas[0].setTextureMaxHeight(512);
			polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_ROOM2_BOX_W);
			polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ROOM2_BOX_H);
			polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_ROOM2_BOX_W / 512f);
			polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOM2_BOX_H / 512f);

			// リストに追加
			_list.add(polyDatas[0]);
		}

		// 状態別処理
		if ((state == Define.ROOM2_BOX_STATE_WATERMELON) || (state == Define.ROOM2_BOX_STATE_ORANGE) || (state == Define.ROOM2_BOX_STATE_BLUEBERRY)) {
			texPosY = 1;
			switch (state) {
			case Define.ROOM2_BOX_STATE_WATERMELON:
				texPosX = 10;
				break;

			case Define.ROOM2_BOX_STATE_ORANGE:
				texPosX = 9;
				break;

			case Define.ROOM2_BOX_STATE_BLUEBERRY:
				texPosX = 8;
				break;

			default:
			}

			// 奥用フラグがたっているか調べる
			if (frontFlag) {
				// frontFlag set gives depth 101, otherwise 1, matching the box polygon.
				polyDatas[1].setDepth(101);
			} else {
				polyDatas[1].setDepth(1);
			}

			// 文字
			// 座標やメッシュ情報などを指定
			polyDatas[1].setPosX(126);
			polyDatas[1].setPosY(184);
			polyDatas[1].setWidth(Define.BLOCK_SIZE_ROOM2_JUICE_W);
			polyDatas[1].setHeight(Define.BLOCK_SIZE_ROOM2_JUICE_H);
			polyDatas[1].setTextureIndex(Define.TEXTURE_ROOM2_00);
			polyDatas[1].setTextureMaxWidth(512);
			polyDatas[1].setTextureMaxHeight(512);
			polyDatas[1].setTextureWidth(Define.BLOCK_SIZE_ROOM2_JUICE_W);
			polyDatas[1].setTextureHeight(Define.BLOCK_SIZE_ROOM2_JUICE_H);
			polyDatas[1].setTextureLeft(texPosX * Define.BLOCK_SIZE_ROOM2_JUICE_W / 512f);
			polyDatas[1].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOM2_JUICE_H / 512f);

			// リストに追加
			_list.add(polyDatas[1]);
		}

		return _list;
	}
}
