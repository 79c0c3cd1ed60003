package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

/******************************************************************************
/** クラス
 ******************************************************************************/
// ArrowObjectクラス
public class ArrowObject extends CharaBase
{
	// アニメーションカウント
	private int loopCount;
	
	// コンストラクタ
	public ArrowObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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
		
		loopCount = 0;
	}

	// 移動
	@Override
	public void Move()
	{
		// The arrow shows only where it leads somewhere, and only while arrows are configured to
		// show. CommonManager still takes touches on a hidden arrow.
		if ((Define.SCENE_ARROW_CHANGE[Global.SceneMode][type] != -1) &&
			(Global.ConfigArrow == true))
		{
			useFlag = true;
		}
		else
		{
			useFlag = false;
		}
	}
	
	// 状態変更
	@Override
	public void ChangeState()
	{
		// OBJECT_ARROW_LOOP frames out, OBJECT_ARROW_LOOP frames back.
		loopCount++;
		if (loopCount >= Define.OBJECT_ARROW_LOOP * 2)
		{
			loopCount = 0;
		}
	}
	
	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		// 外側へのずらし
		int offset = 0;
		if (loopCount >= Define.OBJECT_ARROW_LOOP)
		{
			offset = Define.OBJECT_ARROW_OFFSET;
		}
		int drawX = posX;
		int drawY = posY;
		switch (type)
		{
			case Define.OBJECT_TYPE_ARROW_BOTTOM:
				drawY -= offset;
				break;
			case Define.OBJECT_TYPE_ARROW_LEFT:
				drawX -= offset;
				break;
			case Define.OBJECT_TYPE_ARROW_RIGHT:
				drawX += offset;
				break;
			case Define.OBJECT_TYPE_ARROW_TOP:
				drawY += offset;
				break;
		}
		
		// テクスチャ位置: one 32x32 cell per arrow type in row 0 of common_00, columns 4 to 7
		// (x 128-255).
		int texPosX = 4 + type;
		int texPosY = 0;
		
		// 黒色無視
		this.polyDatas[0].setNoBlackFlag(true);
		
		// 深度
		this.polyDatas[0].setDepth(Define.DEPTH_ARROW);
		
		this.polyDatas[0].setPosX(drawX);
		this.polyDatas[0].setPosY(drawY);
		this.polyDatas[0].setWidth(width);
		this.polyDatas[0].setHeight(height);
		this.polyDatas[0].setTextureIndex(Define.TEXTURE_COMMON_00);
		this.polyDatas[0].setTextureMaxWidth(Define.TEXTURE_COMMON_00_W);
		this.polyDatas[0].setTextureMaxHeight(Define.TEXTURE_COMMON_00_H);
		this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_ARROW_W);
		this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_ARROW_H);
		this.polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_ARROW_W / 256.0f);
		this.polyDatas[0].setTextureTop(texPosY * Define.BLOCK_SIZE_ARROW_H / 256.0f);
		
		_list.add(polyDatas[0]);
		
		return _list;
	}
}
