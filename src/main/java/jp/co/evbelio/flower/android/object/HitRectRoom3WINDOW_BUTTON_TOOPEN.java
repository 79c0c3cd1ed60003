/*
 * This opening button mirrors the closing button. When WindowFlag is set it clears it and shows a
 * message. When the flag is already clear, the touch is cancelled by moving the release point to
 * the centre of MyRect.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom3WINDOW_BUTTON_TOOPEN extends HitRectBase {
	public HitRectRoom3WINDOW_BUTTON_TOOPEN(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		if (GameFlags.WindowFlag) {
			GameFlags.WindowFlag = false;
			//メッセージを表示
			Global.ShowText = Global.Res.getString(R.string.play_room3_1);
		} else {
			//タッチを取り消す
			Global.TouchClicked = false;
			Global.TouchUpX = (int)((MyRect.left + MyRect.right) * 0.5);
			Global.TouchUpY = (int)((MyRect.top + MyRect.bottom) * 0.5)
					- Global.TouchOffsetY;
		}
	}
}
