/*
 * Stops the Flog1 sequence from any started state with play_flog1_2, the same text the CENTER
 * handler shows after START3.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectFlog1TOPx extends HitRectBase {

	public HitRectFlog1TOPx(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (Global.Flog1FlogState != Define.FLOG1_FLOG_STOP) {
			Global.ShowText = Global.Res.getString(R.string.play_flog1_2);
			Global.Flog1FlogState = Define.FLOG1_FLOG_STOP;
		} else {
			// When already stopped, the touch is re-armed at the rectangle's centre for another
			// handler.
			Global.TouchClicked = false;
			Global.TouchUpX = (int) ((MyRect.left + MyRect.right) * 0.5);
			Global.TouchUpY = (int) ((MyRect.top + MyRect.bottom) * 0.5)
					- Global.TouchOffsetY;
		}
	}

}
