package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

/******************************************************************************
/** クラス
 ******************************************************************************/
// ClearFigureObjectクラス（人物）
public class ClearFigureObject extends CharaBase
{
	// コンストラクタ
	public ClearFigureObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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

	/**
	 * Runs once, from SceneClearManager.CreateClearTime as the clear scene is entered: the clear
	 * time is the play since StartTime plus the TotalTime of earlier sessions.
	 */
	@Override
	public void ChangeState()
	{
		// クリア時間
		long clearTime = (System.currentTimeMillis() - Global.StartTime) + Global.TotalTime;
		Global.CreateClearTimeBonus(clearTime);
		
		// ツイート用 HH:MM:SS
		long second = clearTime / 1000;
		Global.TwClearTime = String.format("%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
		
		// 初期位置
		posX = Define.CLEAR_FIGURE_INIT_POSX;
	}
	
	// 移動
	@Override
	public void Move()
	{
		// 花が出たら歩いて入ってくる（5ドット/フレーム）
		if ((Global.ClearFlowerEndFlag == true) && (Global.ClearFigureEndFlag == false))
		{
			posX += 5;
			if (posX >= Define.CLEAR_FIGURE_POSX)
			{
				posX = Define.CLEAR_FIGURE_POSX;
				Global.ClearFigureEndFlag = true;
			}
		}
	}
	
	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		// テクスチャ位置: clear_00 x 320 and 344, y 60; two frames that alternate every 10 dots
		// of walking, the first one standing.
		int texPosX = 0;
		if (Global.ClearFigureEndFlag == false)
		{
			texPosX = (posX - Define.CLEAR_FIGURE_INIT_POSX) / 10 % 2;
		}
		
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
		this.polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_CLEAR_FIGURE_W);
		this.polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_CLEAR_FIGURE_H);
		this.polyDatas[0].setTextureLeft((320 + texPosX * Define.BLOCK_SIZE_CLEAR_FIGURE_W) / 512.0f);
		this.polyDatas[0].setTextureTop(60 / 512.0f);
		
		_list.add(polyDatas[0]);
		
		return _list;
	}
}
