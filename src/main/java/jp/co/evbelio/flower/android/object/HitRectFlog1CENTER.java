/*
 * Advances a started Flog1 sequence one step per touch, START1 to START2 to START3 and back to
 * STOP, each with its own message; when already stopped it lets the touch fall through.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectFlog1CENTER extends HitRectBase {

	public HitRectFlog1CENTER(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (Global.Flog1FlogState != Define.FLOG1_FLOG_STOP) {
			switch (Global.Flog1FlogState) {
			case Define.FLOG1_FLOG_START1:
				Global.Flog1FlogState = Define.FLOG1_FLOG_START2;
				Global.ShowText = Global.Res.getString(R.string.play_flog1_3);
				break;
			case Define.FLOG1_FLOG_START2:
				Global.Flog1FlogState = Define.FLOG1_FLOG_START3;
				Global.ShowText = Global.Res.getString(R.string.play_flog1_5);
				break;
			case Define.FLOG1_FLOG_START3:
				Global.Flog1FlogState = Define.FLOG1_FLOG_STOP;
				Global.ShowText = Global.Res.getString(R.string.play_flog1_2);
				break;
			}
		} else {
			// Re-arms the touch at the rectangle's centre minus the offset, so HitChack, which
			// adds the offset back, sees the centre, e.g. top 100 and bottom 200 give 150; another
			// rectangle under that point can then respond.
			Global.TouchClicked = false;
			Global.TouchUpX = (int) ((MyRect.left + MyRect.right) * 0.5);
			Global.TouchUpY = (int) ((MyRect.top + MyRect.bottom) * 0.5)
					- Global.TouchOffsetY;
		}
	}

}
