/*
 * Slides the time caption into place once the flower has finished. Move eases posXFloat toward
 * CLEAR_YOURSCORE_POSX by a fixed fraction of the remaining gap and rounds the result into posX.
 * CreatePoly draws that position at depth 101 or 1 with a fixed texture cell.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

/******************************************************************************
/** クラス
 ******************************************************************************/
// ClearYourtimeObjectクラス（「あなたのタイム」）
public class ClearYourtimeObject extends CharaBase
{
	// コンストラクタ
	public ClearYourtimeObject(int _x, int _y, int _width, int _height, int _type, int _anime)
	{
		// 配置
		posX = _x;
		posY = _y;
		// The float copy carries the fractional part between frames, which the int posX drops.
		posXFloat = _x;
		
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
	}

	// 移動
	@Override
	public void Move()
	{
		// After the flower it slides in, covering 1/CLEAR_YOURSCORE_SPEED of the way left each
		// frame.
		if (Global.ClearFlowerEndFlag == true)
		{
			// Example: with a gap of 100 and a speed of 10, the steps are 10, then 9, then 8.1.
			// The gap shrinks by a tenth each frame, so the caption nears the target without
			// passing it.
			posXFloat += (Define.CLEAR_YOURSCORE_POSX - posXFloat) / Define.CLEAR_YOURSCORE_SPEED;
			posX = Math.round(posXFloat);
		}
	}
	
	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		if (this.frontFlag == true)
		{
			this.polyDatas[0].setDepth(101);
		}
		else
		{
			this.polyDatas[0].setDepth(1);
		}
		
		// テクスチャ位置: clear_00 x 320, y 96
		this.polyDatas[0].setPosX(posX);
		this.polyDatas[0].setPosY(posY);
		this.polyDatas[0].setWidth(width);
		this.polyDatas[0].setHeight(height);
		this.polyDatas[0].setTextureIndex(Define.TEXTURE_CLEAR_00);
		this.polyDatas[0].setTextureMaxWidth(512);
		this.polyDatas[0].setTextureMaxHeight(512);
		this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_CLEAR_YOURTIME_W);
		this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_CLEAR_YOURTIME_H);
		this.polyDatas[0].setTextureLeft(320 / 512.0f);
		this.polyDatas[0].setTextureTop(96 / 512.0f);
		
		_list.add(polyDatas[0]);
		
		return _list;
	}
}
