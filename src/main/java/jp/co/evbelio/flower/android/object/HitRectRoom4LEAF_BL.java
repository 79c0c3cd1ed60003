/*
 * While both FlowerFlag and ProjectorFlag are set, the bottom-left leaf shows a message and moves
 * the three Room 4 light counters. Otherwise the touch is cancelled by moving the release point to
 * the centre of MyRect.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom4LEAF_BL extends HitRectBase {
	public HitRectRoom4LEAF_BL(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		if (GameFlags.FlowerFlag && GameFlags.ProjectorFlag) {
			//色が変化するメッセージ
			Global.ShowText = Global.Res.getString(R.string.play_room4_2);
			//BLエリアの光をプラスマイナスする
			Global.Room4BluePos++;
			// Blue +1, orange -1, red -1 is the exact negation of the bottom-right leaf, so one
			// touch of each leaves the counters unchanged. Nothing here limits their range.
			Global.Room4OrangePos--;
			Global.Room4RedPos--;
		} else {
			//タッチを取り消す
			Global.TouchClicked = false;
			Global.TouchUpX = (int)((MyRect.left + MyRect.right) * 0.5);
			Global.TouchUpY = (int)((MyRect.top + MyRect.bottom) * 0.5)
					- Global.TouchOffsetY;
		}
	}
}
