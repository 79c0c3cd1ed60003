/*
 * Models a flower that changes after staying lit. ChangeState counts consecutive calls in which
 * the lamp, window and lamp-state conditions all hold. It sets GameFlags.FlowerFlag once the count
 * passes Define.ROOM1_LIGHT_COUNT and clears both as soon as any condition fails. CreatePoly
 * always appends one quad, using texture column 7 when FlowerFlag is set and 6 otherwise, and
 * ignores black only while the conditions hold.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/******************************************************************************
/** クラス
 ******************************************************************************/
// Room1FlowerObjectクラス
public class Room1FlowerObject extends CharaBase
{
	// ライトが連続して照らされているカウント
	private int lightCount;
	
	// コンストラクタ
	public Room1FlowerObject(int _x, int _y, int _width, int _height, int _type, int _anime)
	{
		// 配置
		posX = _x;
		posY = _y;
		
		// 画像用縦横
		width = _width;
		height = _height;
		
		// 種類
		type = _type;
		
		// アニメーション
		anime = _anime;
		
		// ポリゴンの作成
		final int polyNum = 1;
		polyDatas = new PolyData[polyNum];
		for (int i = 0; i < polyNum; i++)
		{
			polyDatas[i] = new PolyData();
		}
		
		// The count is consecutive, not total. Any call without all three conditions resets it in
		// ChangeState.
		lightCount = 0;
	}

	// 状態変更
	public void ChangeState()
	{
		// ランプと窓の条件がそろっている時
		if ((GameFlags.LampFlag == true) &&
			(GameFlags.WindowFlag == true) &&
			(GameFlags.LampStateNum == Define.LAMP_STATE_FLOWER))
		{
			// 連続カウント
			lightCount++;
			// The test is strict: with a limit of 3, counts 1 to 3 do nothing and the fourth lit
			// call sets the flag.
			if (lightCount > Define.ROOM1_LIGHT_COUNT)
			{
				// The message is set only when the flag goes from false to true, so it is not
				// reassigned on every lit call.
				if (GameFlags.FlowerFlag == false)
				{
					Global.ShowText = Global.Res.getString(R.string.play_room1_4);
				}
				GameFlags.FlowerFlag = true;
			}
		}
		else
		{
			// Losing any condition also clears FlowerFlag, so the flower reverts to column 6 on
			// the next CreatePoly.
			lightCount = 0;
			GameFlags.FlowerFlag = false;
		}
		
	}
	
	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		// テクスチャ位置
		int texPosX;
		int texPosY = 0;
		
		// Column 7 is chosen while FlowerFlag is set, and column 6 otherwise.
		if (GameFlags.FlowerFlag == true)
		{
			texPosX = 7;
		}
		else
		{
			texPosX = 6;
		}

		if (this.frontFlag == true)
		{
			this.polyDatas[0].setDepth(101);
		}
		else
		{
			this.polyDatas[0].setDepth(1);
		}

		// 照らされている時のみ黒色無視
		if ((GameFlags.LampFlag == true) &&
			(GameFlags.WindowFlag == true) &&
			(GameFlags.LampStateNum == Define.LAMP_STATE_FLOWER))
		{
			// This repeats ChangeState's test on the current flags, so black is ignored as soon as
			// the light is on, before the count completes.
			this.polyDatas[0].setNoBlackFlag(true);
		}
		else
		{
			this.polyDatas[0].setNoBlackFlag(false);
		}

		this.polyDatas[0].setPosX(posX);
		this.polyDatas[0].setPosY(posY);
		this.polyDatas[0].setWidth(width);
		this.polyDatas[0].setHeight(height);
		this.polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM1_00);
		this.polyDatas[0].setTextureMaxWidth(512);
		this.polyDatas[0].setTextureMaxHeight(512);
		this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_ROOM1_FLOWER_W);
		this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ROOM1_FLOWER_H);
		// Column 6 or 7 times W over 512. With a 64-pixel block, that is 0.75 or 0.875.
		this.polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_ROOM1_FLOWER_W / 512.0f);
		this.polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOM1_FLOWER_H / 512.0f);
		
		_list.add(polyDatas[0]);
		
		return _list;
	}
}
