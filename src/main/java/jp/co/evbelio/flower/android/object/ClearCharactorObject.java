package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

/******************************************************************************
/** クラス
 ******************************************************************************/
// ClearCharactorObjectクラス（C,L,E,A,Rの一文字、stateが文字番号）
public class ClearCharactorObject extends CharaBase
{
	// フレーム数カウント
	private int frameCount;
	
	// ポリゴンのα
	private float alpha;
	
	// コンストラクタ
	public ClearCharactorObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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
		
		// 出るまでは表示しない
		frameCount = 0;
		alpha = 0.0f;
		useFlag = false;
	}

	// 状態変更
	@Override
	public void ChangeState()
	{
		// Each letter fades in over CLEAR_CHARACTER_ANIME / 5 frames, starting when the one before
		// it is done, so the five take CLEAR_CHARACTER_ANIME frames in all.
		final int step = Define.CLEAR_CHARACTER_ANIME / 5;
		frameCount++;
		if (frameCount > state * step)
		{
			useFlag = true;
			alpha = (float) (frameCount - state * step) / step;
			if (alpha >= 1.0f)
			{
				alpha = 1.0f;
				// 最後の文字
				if (state == Define.CLEAR_STATE_R)
				{
					Global.ClearCharactorEndFlag = true;
				}
			}
		}
	}
	
	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		// テクスチャ位置: clear_00 row at y 320, one 62x72 cell per letter
		int texPosX = state;
		
		if (this.frontFlag == true)
		{
			this.polyDatas[0].setDepth(101);
		}
		else
		{
			this.polyDatas[0].setDepth(1);
		}
		
		this.polyDatas[0].setAlpha(alpha);
		this.polyDatas[0].setPosX(posX);
		this.polyDatas[0].setPosY(posY);
		this.polyDatas[0].setWidth(width);
		this.polyDatas[0].setHeight(height);
		this.polyDatas[0].setTextureIndex(Define.TEXTURE_CLEAR_00);
		this.polyDatas[0].setTextureMaxWidth(512);
		this.polyDatas[0].setTextureMaxHeight(512);
		this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_CLEAR_CHARACTER_W);
		this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_CLEAR_CHARACTER_H);
		this.polyDatas[0].setTextureLeft(texPosX * Define.BLOCK_SIZE_CLEAR_CHARACTER_W / 512.0f);
		this.polyDatas[0].setTextureTop(320 / 512.0f);
		
		_list.add(polyDatas[0]);
		
		return _list;
	}
}
