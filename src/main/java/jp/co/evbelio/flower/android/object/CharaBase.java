package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

/******************************************************************************
/** クラス
 ******************************************************************************/
// CharaBaseクラス（表示オブジェクトの基底）
public abstract class CharaBase extends VolumeElement
{
	// ポリゴン
	protected PolyData[] polyDatas;
	
	// 種類
	protected int type;
	
	// アニメーション
	protected int anime;
	
	// 状態
	protected int state;
	
	/**
	 * DrawManager draws only objects with useFlag set. Most objects never touch it, so it starts
	 * set.
	 */
	protected boolean useFlag = true;
	
	// 手前フラグ
	protected boolean frontFlag;
	
	// 状態変更
	public void ChangeState()
	{
	}
	
	// ポリゴン作成
	public abstract LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY);
	
	// 全ポリゴンのα
	public void setPolyDatasAlpha(float _alpha)
	{
		for (int i = 0; i < polyDatas.length; i++)
		{
			polyDatas[i].setAlpha(_alpha);
		}
	}
	
	// セッター
	public void setFrontFlag(boolean _flag) {this.frontFlag = _flag;}
	public void setState(int _state) {this.state = _state;}
	
	// ゲッター
	public int getType() {return this.type;}
}
