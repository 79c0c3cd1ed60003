/*
 * Starts the Flog1 sequence: from STOP it shows the first message and enters START1.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectFlog1TOP1 extends HitRectBase {

	public HitRectFlog1TOP1(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (Global.Flog1FlogState == Define.FLOG1_FLOG_STOP) {
			Global.ShowText = Global.Res.getString(R.string.play_flog1_1);
			Global.Flog1FlogState = Define.FLOG1_FLOG_START1;
		} else {
			// In any started state the touch is handed on at this rectangle's centre, as in the
			// other Flog1 handlers.
			Global.TouchClicked = false;
			Global.TouchUpX = (int) ((MyRect.left + MyRect.right) * 0.5);
			Global.TouchUpY = (int) ((MyRect.bottom + MyRect.top) * 0.5)
					- Global.TouchOffsetY;
		}
	}

}
