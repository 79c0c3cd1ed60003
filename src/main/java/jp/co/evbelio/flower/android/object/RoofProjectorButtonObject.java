/*
 * Draws the projector button as one quad from the roof texture whenever GameFlags.ProjectorFlag is
 * set. Unlike the beam, it ignores WindowFlag and never sets noBlackFlag, so the PolyData default
 * of false applies. Depth follows frontFlag, 101 in front and 1 behind.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;

/******************************************************************************
/** クラス
 ******************************************************************************/
// RoofProjectorButtonObjectクラス
public class RoofProjectorButtonObject extends CharaBase
{
	// コンストラクタ
	public RoofProjectorButtonObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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

	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		// With ProjectorFlag off, the list is returned unchanged, so the button does not appear at
		// all.
		if (GameFlags.ProjectorFlag == true)
		{
			// テクスチャ位置
			int texPosX = 0;
			// Row 16 is a block row index, not a pixel offset. With a 16-pixel block height, the
			// top is 16 × 16 / 512 = 0.5.
			int texPosY = 16;

			if (this.frontFlag == true)
			{
				this.polyDatas[0].setDepth(101);
			}
			else
			{
				this.polyDatas[0].setDepth(1);
			}
			
			this.polyDatas[0].setPosX(posX);
			this.polyDatas[0].setPosY(posY);
			this.polyDatas[0].setWidth(width);
			this.polyDatas[0].setHeight(height);
			this.polyDatas[0].setTextureIndex(Define.TEXTURE_ROOF_00);
			this.polyDatas[0].setTextureMaxWidth(512);
			this.polyDatas[0].setTextureMaxHeight(512);
			this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_ROOF_PROJECTOR_BUTTON_W);
			this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ROOF_PROJECTOR_BUTTON_H);
			// Column 0 gives a left of 0, whatever the block width.
			this.polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_ROOF_PROJECTOR_BUTTON_W / 512.0f);
			this.polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOF_PROJECTOR_BUTTON_H / 512.0f);
			
			_list.add(polyDatas[0]);
		}
		
		return _list;
	}
}
