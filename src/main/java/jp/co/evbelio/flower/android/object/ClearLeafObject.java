/*
 * Draws one leaf of the clear scene. It overrides neither Move nor ChangeState, so any motion
 * comes from the base class, which the speed limits set in the constructor allow. CreatePoly maps
 * state to a column of the leaf row and frontFlag to depth 101 or 1.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

/******************************************************************************
/** クラス
 ******************************************************************************/
// ClearLeafObjectクラス（落ち葉、stateが葉の種類0～8）
public class ClearLeafObject extends CharaBase
{
	// コンストラクタ
	public ClearLeafObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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
		
		// 最大移動速度: MoveElement.Move clamps to these, so at 0 the leaf would not move.
		maxSpeedX = 3.0f;
		maxSpeedY = 3.0f;
	}

	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		// テクスチャ位置: clear_00 row at y 392, one 16x16 cell per kind
		int texPosX = state;
		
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
		this.polyDatas[0].setTextureIndex(Define.TEXTURE_CLEAR_00);
		this.polyDatas[0].setTextureMaxWidth(512);
		this.polyDatas[0].setTextureMaxHeight(512);
		this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_CLEAR_LEAF_W);
		this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_CLEAR_LEAF_H);
		// Example: state 3 gives a left edge of 3 * BLOCK_SIZE_CLEAR_LEAF_W / 512. If the caller
		// never sets state, it stays 0 and the first kind is drawn.
		this.polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_CLEAR_LEAF_W / 512.0f);
		this.polyDatas[0].setTextureTop(392 / 512.0f);
		
		_list.add(polyDatas[0]);
		
		return _list;
	}
}
