/*
 * Draws a picture as two side-by-side quads that fade out while GameFlags.DrinkFlag is set.
 * ChangeState lowers alpha by Define.PIC1_ALPHA_PAR per call and raises Global.Pic1ShowNumberFlag
 * once alpha bottoms out. Global.Pic1InitFlag restores full opacity. CreatePoly refreshes both
 * quads and appends them to the caller's list, but while a scene change is under way it leaves
 * their alpha untouched.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;

/******************************************************************************
/** クラス
 ******************************************************************************/
// Pic1ViewObjectクラス
public class Pic1ViewObject extends CharaBase
{
	// ポリゴンのα
	private float alpha;

	// コンストラクタ
	public Pic1ViewObject(int _x, int _y, int _width, int _height, int _type, int _anime)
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
		final int polyNum = 2;
		// Index i of each quad selects both its horizontal offset and its texture row in
		// CreatePoly.
		polyDatas = new PolyData[polyNum];
		for (int i = 0; i < polyNum; i++)
		{
			polyDatas[i] = new PolyData();
		}
		
		// ポリゴンのα
		alpha = 1.0f;
	}

	// 状態変更
	public void ChangeState()
	{
		// DrinkFlagが立っている間、徐々に消す
		if (GameFlags.DrinkFlag == true)
		{
			// Once alpha reaches 0, each later call while DrinkFlag holds sets it back to 0 and
			// sets Pic1ShowNumberFlag again.
			alpha -= Define.PIC1_ALPHA_PAR;
			if (alpha < 0.0f)
			{
				alpha = 0.0f;
				Global.Pic1ShowNumberFlag = true;
			}
		}
		
		// This runs after the fade step, so a pending init wins in the same call. Alpha returns to
		// 1.0 and the number flag is cleared even if DrinkFlag is still set.
		if (Global.Pic1InitFlag == true)
		{
			Global.Pic1ShowNumberFlag = false;
			Global.Pic1InitFlag = false;
			alpha = 1.0f;
		}
	}
	
	// ポリゴン作成
	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY)
	{
		// テクスチャ取得
		for (int i = 0; i < this.polyDatas.length; i++)
		{
			// テクスチャ位置
			int texPosY = i;
			
			// 深度
			if (this.frontFlag == true)
			{
				// Depth follows the scene's front flag: 101 when the scene is in front, 1 behind
				// it.
				polyDatas[i].setDepth(101);
			}
			else
			{
				polyDatas[i].setDepth(1);
			}
			
			// 変更中でない場合
			if (Global.SceneChangingFlag == false)
			{
				// ポリゴンのα
				this.polyDatas[i].setAlpha(alpha);
			}
			
			// The offset is W times (i - 0.5). With W 100, quad 0 sits at posX - 50 and quad 1 at
			// posX + 50.
			this.polyDatas[i].setPosX(posX + (int) (Define.BLOCK_SIZE_PIC1_VIEW_W * (-0.5 + i)));
			this.polyDatas[i].setPosY(posY);
			this.polyDatas[i].setWidth(Define.BLOCK_SIZE_PIC1_VIEW_W);
			this.polyDatas[i].setHeight(this.height);
			
			this.polyDatas[i].setTextureIndex(Define.TEXTURE_PIC1_00);
			this.polyDatas[i].setTextureMaxWidth(512);
			this.polyDatas[i].setTextureMaxHeight(512);
			this.polyDatas[i].setTextureWidth(Define.BLOCK_SIZE_PIC1_VIEW_W);
			this.polyDatas[i].setTextureHeight(Define.BLOCK_SIZE_PIC1_VIEW_H);
			this.polyDatas[i].setTextureLeft(0.68359375f);
			// Row i starts at i × H / 512. With H 200, quad 1's top is 0.390625.
			this.polyDatas[i].setTextureTop(texPosY * Define.BLOCK_SIZE_PIC1_VIEW_H / 512.0f);
			
			_list.add(polyDatas[i]);
		}
		
		return _list;
	}
}
