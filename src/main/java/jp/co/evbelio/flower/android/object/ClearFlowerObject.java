/*
 * Draws one clear-scene sprite that fades in and turns upright once the letters are done.
 * ChangeState waits for Global.ClearCharactorEndFlag, then counts frameCount up to
 * CLEAR_FLOWER_FADE. Each frame it sets rotate from the frames left, and on the last frame it
 * raises Global.ClearFlowerEndFlag. CreatePoly turns frameCount into the polygon's alpha and
 * copies rotate.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

/******************************************************************************
/** クラス
 ******************************************************************************/
// ClearFlowerObjectクラス（ワタゲ）
public class ClearFlowerObject extends CharaBase
{
	// フレーム数カウント
	private int frameCount;
	
	// コンストラクタ
	public ClearFlowerObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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
		
		// 文字が出るまでは表示しない
		frameCount = 0;
		// Kept hidden until ChangeState starts the fade; at frameCount 0 the alpha is 0 anyway.
		useFlag = false;
	}

	// 状態変更
	@Override
	public void ChangeState()
	{
		// After the letters, it fades in over CLEAR_FLOWER_FADE frames while turning back to
		// upright by CLEAR_FLOWER_ROTATION_PAR degrees a frame.
		if ((Global.ClearCharactorEndFlag == true) && (frameCount < Define.CLEAR_FLOWER_FADE))
		{
			useFlag = true;
			frameCount++;
			// Falls in a straight line to 0. For example, a 30-frame fade at 3 degrees a frame
			// gives (30-1)*3 = 87 on the first frame and 0 on the last.
			rotate = (Define.CLEAR_FLOWER_FADE - frameCount) * Define.CLEAR_FLOWER_ROTATION_PAR;
			// The guard stops frameCount at CLEAR_FLOWER_FADE, so this matches on one frame only.
			// The flag that ClearFigureObject and ClearYourtimeObject wait on is therefore set
			// once.
			if (frameCount == Define.CLEAR_FLOWER_FADE)
			{
				Global.ClearFlowerEndFlag = true;
			}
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
		
		// テクスチャ位置: clear_00 x 320, y 0
		this.polyDatas[0].setAlpha((float) frameCount / Define.CLEAR_FLOWER_FADE);
		this.polyDatas[0].setRotate(rotate);
		this.polyDatas[0].setPosX(posX);
		this.polyDatas[0].setPosY(posY);
		this.polyDatas[0].setWidth(width);
		this.polyDatas[0].setHeight(height);
		this.polyDatas[0].setTextureIndex(Define.TEXTURE_CLEAR_00);
		this.polyDatas[0].setTextureMaxWidth(512);
		this.polyDatas[0].setTextureMaxHeight(512);
		this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_CLEAR_FLOWER_W);
		this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_CLEAR_FLOWER_H);
		this.polyDatas[0].setTextureLeft(320 / 512.0f);
		this.polyDatas[0].setTextureTop(0.0f);
		
		_list.add(polyDatas[0]);
		
		return _list;
	}
}
