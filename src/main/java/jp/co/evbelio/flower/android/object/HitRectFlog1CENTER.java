package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectFlog1CENTER extends HitRectBase {

	public HitRectFlog1CENTER(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (Global.Flog1FlogState != 0) {
			switch (Global.Flog1FlogState) {
			case 1:
				Global.Flog1FlogState = 2;
				Global.ShowText = Global.Res.getString(R.string.play_flog1_3);
				break;
			case 2:
				Global.Flog1FlogState = 3;
				Global.ShowText = Global.Res.getString(R.string.play_flog1_5);
				break;
			case 3:
				Global.Flog1FlogState = 0;
				Global.ShowText = Global.Res.getString(R.string.play_flog1_2);
				break;
			}
		} else {
			// In state 0 the touch is handed on: the flag is cleared and the point is moved to
			// this rect's centre, minus the offset HitChack adds back.
			Global.TouchClicked = false;
			Global.TouchUpX = (int) ((MyRect.left + MyRect.right) * 0.5);
			Global.TouchUpY = (int) ((MyRect.top + MyRect.bottom) * 0.5)
					- Global.TouchOffsetY;
		}
	}

}
