/*
 * Owns the overlay objects shown over each scene: four edge arrows, the touch mark and the
 * pointer. initCommonManager rebuilds them from the current touch globals. UpDate then moves and
 * animates each one every frame, and turns a touch release on an arrow that leads somewhere into a
 * scene change through Global.SceneChangeFlag and SceneChangeTo. getObjectList returns the live
 * list itself.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.math.Func;

/**============================================================================
/** クラス
 ============================================================================*/
// CommonManagerクラス（矢印・マーク・ポインタ）
public class CommonManager
{
	private LinkedList<CharaBase> CommonList;

	public CommonManager()
	{
		CommonList = new LinkedList<CharaBase>();
	}

	// 共通リスト作成
	public void initCommonManager()
	{
		// Clearing first lets a repeated call rebuild the list without duplicating objects.
		CommonList.clear();
		
		// 矢印: each sits at the middle of its screen edge, OBJECT_ARROW_OFFSET in from the edge.
		final int edge = Define.BLOCK_SIZE_ARROW_W / 2 + Define.OBJECT_ARROW_OFFSET;
		// y grows upward (see Func.HitRectPoint), so the bottom arrow sits at y = edge and the top
		// arrow at MAIN_HEIGHT_DP - edge.
		CommonList.add(new ArrowObject(Define.MAIN_CAMERA_POSX, edge,
				Define.BLOCK_SIZE_ARROW_W, Define.BLOCK_SIZE_ARROW_H, Define.OBJECT_TYPE_ARROW_BOTTOM, Define.OBJECT_ANIME_NONE));
		CommonList.add(new ArrowObject(edge, Define.MAIN_CAMERA_POSY,
				Define.BLOCK_SIZE_ARROW_W, Define.BLOCK_SIZE_ARROW_H, Define.OBJECT_TYPE_ARROW_LEFT, Define.OBJECT_ANIME_NONE));
		CommonList.add(new ArrowObject(Define.MAIN_WIDTH_DP - edge, Define.MAIN_CAMERA_POSY,
				Define.BLOCK_SIZE_ARROW_W, Define.BLOCK_SIZE_ARROW_H, Define.OBJECT_TYPE_ARROW_RIGHT, Define.OBJECT_ANIME_NONE));
		CommonList.add(new ArrowObject(Define.MAIN_CAMERA_POSX, Define.MAIN_HEIGHT_DP - edge,
				Define.BLOCK_SIZE_ARROW_W, Define.BLOCK_SIZE_ARROW_H, Define.OBJECT_TYPE_ARROW_TOP, Define.OBJECT_ANIME_NONE));
		
		// マーク
		CommonList.add(new MarkObject(Global.TouchMarkX, Global.TouchMarkY,
				Define.BLOCK_SIZE_MARK_W, Define.BLOCK_SIZE_MARK_H, Define.OBJECT_TYPE_MARK, Define.OBJECT_ANIME_NONE));
		
		// ポインタ
		CommonList.add(new PointerObject(Global.TouchMoveX, Global.TouchMoveY,
				Define.BLOCK_SIZE_POINTER_W, Define.BLOCK_SIZE_POINTER_H, Define.OBJECT_TYPE_POINTER, Define.OBJECT_ANIME_NONE));
	}

	// 更新
	public void UpDate()
	{
		Iterator<CharaBase> it = CommonList.iterator();
		while (it.hasNext())
		{
			CharaBase commonObject = it.next();
			commonObject.Move();
			commonObject.ChangeState();
			
			// 矢印のタッチ: read as HitRectBase does, and not while a scene change is under way
			if ((commonObject instanceof ArrowObject) &&
				(Global.SceneChangeFlag == false) &&
				(Global.TouchClicked == false))
			{
				// A value of -1 means the arrow leads nowhere in this scene, so the touch is
				// ignored even though the arrow still gets tested.
				int changeTo = Define.SCENE_ARROW_CHANGE[Global.SceneMode][commonObject.getType()];
				// The rect covers the arrow and its outward swing, left, top, right, bottom.
				int halfW = commonObject.getWidth() / 2 + Define.OBJECT_ARROW_OFFSET;
				int halfH = commonObject.getHeight() / 2 + Define.OBJECT_ARROW_OFFSET;
				// Top is posY + halfH and bottom is posY - halfH, matching HitRectPoint's y-up
				// order. Example: with width 32 and offset 8, halfW is 24, so an arrow at x 100
				// takes touches from x 76 to 124.
				Rect arrowRect = new Rect(commonObject.getPosX() - halfW, commonObject.getPosY() + halfH,
						commonObject.getPosX() + halfW, commonObject.getPosY() - halfH);
				if ((changeTo != -1) &&
					Func.HitRectPoint(arrowRect, Global.TouchUpX, Global.TouchUpY + Global.TouchOffsetY))
				{
					// TouchClicked plays the click and makes the scene's hit rects skip this touch.
					Global.TouchClicked = true;
					Global.TempTouch();
					Global.InitTouch();
					
					// シーン変更
					Global.SceneChangeFlag = true;
					// This only requests the change. The SceneChangeFlag check above blocks
					// further arrow hits until the flag is cleared.
					Global.SceneChangeTo = changeTo;
				}
			}
		}
	}

	/**==========================================================================
	/** ゲッター
	 ==========================================================================*/
	public LinkedList<CharaBase> getObjectList() {return this.CommonList;}
}
