/*
 * When WindowFlag is clear, this closing button sets it and shows a message. When the flag is
 * already set, the touch is cancelled: TouchClicked is cleared and the release point moves to the
 * centre of MyRect.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom3WINDOW_BUTTON_TOCLOSE extends HitRectBase {
	public HitRectRoom3WINDOW_BUTTON_TOCLOSE(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		if (GameFlags.WindowFlag) {
			//タッチを取り消す
			Global.TouchClicked = false;
			// Centre example: left 40 and right 80 give 60. Y also subtracts TouchOffsetY.
			Global.TouchUpX = (int)((MyRect.left + MyRect.right) * 0.5);
			Global.TouchUpY = (int)((MyRect.top + MyRect.bottom) * 0.5)
					- Global.TouchOffsetY;
		} else {
			GameFlags.WindowFlag = true;
			//メッセージを表示
			Global.ShowText = Global.Res.getString(R.string.play_room3_2);
		}
	}
}
