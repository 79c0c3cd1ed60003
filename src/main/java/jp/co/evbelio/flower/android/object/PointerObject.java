/*
 * Shows a touch cursor that follows Global.TouchMoveX and Global.TouchMoveY. Move sets useFlag
 * only while the touch type is down or move, and it moves the cursor on every call. CreatePoly
 * adds the single quad at depth Define.DEPTH_POINTER only when Global.ConfigPointer is on.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

/******************************************************************************
/** クラス
 ******************************************************************************/
// PointerObjectクラス
public class PointerObject extends CharaBase
{
	// コンストラクタ
	public PointerObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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
	}

	// 移動
	@Override
	public void Move()
	{
		// カーソルの表示
		if ((Global.TouchType == Define.TOUCH_TYPE_DOWN) ||
			(Global.TouchType == Define.TOUCH_TYPE_MOVE))
		{
			// useFlag is recalculated on every call, so the cursor turns off as soon as the touch
			// type is anything other than down or move.
			useFlag = true;
		}
		else
		{
			useFlag = false;
		}
		
		posX = Global.TouchMoveX;
		// Y is offset by half the height. With height 40, the cursor sits at touch y + 20.
		posY = Global.TouchMoveY + (int) (height * 0.5);
	}
	
	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		// Whether the quad is added here depends only on Global.ConfigPointer. This method does
		// not read useFlag.
		if (Global.ConfigPointer == true)
		{
			// テクスチャ位置
			int texPosX = 4;
			int texPosY = 0;
			
			// 黒色無視
			this.polyDatas[0].setNoBlackFlag(true);
			
			// 深度
			this.polyDatas[0].setDepth(Define.DEPTH_POINTER);
			
			this.polyDatas[0].setPosX(posX);
			this.polyDatas[0].setPosY(posY);
			this.polyDatas[0].setWidth(width);
			this.polyDatas[0].setHeight(height);
			this.polyDatas[0].setTextureIndex(Define.TEXTURE_COMMON_00);
			this.polyDatas[0].setTextureMaxWidth(Define.TEXTURE_COMMON_00_W);
			this.polyDatas[0].setTextureMaxHeight(Define.TEXTURE_COMMON_00_H);
			this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_POINTER_W);
			this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_POINTER_H);
			// The texture column is 4 block widths over 256. A 32-pixel block gives a left of 0.5.
			this.polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_POINTER_W / 256.0f);
			this.polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_POINTER_H / 256.0f);
			
			_list.add(polyDatas[0]);
		}
		
		return _list;
	}
}
