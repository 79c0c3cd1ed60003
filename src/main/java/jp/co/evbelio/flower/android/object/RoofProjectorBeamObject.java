/*
 * Draws the projector beam as one quad from the roof texture, with black ignored. It is drawn only
 * while GameFlags.ProjectorFlag and GameFlags.WindowFlag are both true. Its depth follows
 * frontFlag, 101 in front and 1 behind, so it moves with its scene during a fade.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;

/******************************************************************************
/** クラス
 ******************************************************************************/
// RoofProjectorBeamObjectクラス
public class RoofProjectorBeamObject extends CharaBase
{
	// コンストラクタ
	public RoofProjectorBeamObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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
		// If either flag is false, nothing is appended and the list is returned unchanged. The
		// PolyData keeps its last values but is not added.
		if ((GameFlags.ProjectorFlag == true) && (GameFlags.WindowFlag == true))
		{
			// テクスチャ位置
			int texPosX = 2;
			int texPosY = 0;

			// A scene behind the front one draws at depth 1, so the beam stays with its scene
			// during a fade.
			if (this.frontFlag == true)
			{
				this.polyDatas[0].setDepth(101);
			}
			else
			{
				this.polyDatas[0].setDepth(1);
			}
			
			// 黒色無視
			this.polyDatas[0].setNoBlackFlag(true);

			this.polyDatas[0].setPosX(posX);
			this.polyDatas[0].setPosY(posY);
			this.polyDatas[0].setWidth(width);
			this.polyDatas[0].setHeight(height);
			this.polyDatas[0].setTextureIndex(Define.TEXTURE_ROOF_00);
			this.polyDatas[0].setTextureMaxWidth(512);
			this.polyDatas[0].setTextureMaxHeight(512);
			this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_ROOF_PROJECTOR_BEAM_W);
			this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ROOF_PROJECTOR_BEAM_H);
			// Column 2 starts at 2 × W / 512. A 64-pixel block gives 0.25, and row 0 gives a top
			// of 0.
			this.polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_ROOF_PROJECTOR_BEAM_W / 512.0f);
			this.polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ROOF_PROJECTOR_BEAM_H / 512.0f);
			
			_list.add(polyDatas[0]);
		}
		
		return _list;
	}
}
