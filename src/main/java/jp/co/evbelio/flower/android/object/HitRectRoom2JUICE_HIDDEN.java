/*
 * When the star has been taken and the Room 2 box is closed, moves the box into the key state,
 * which is the only state the keypad answers in, and shows a message.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom2JUICE_HIDDEN extends HitRectBase {
	public HitRectRoom2JUICE_HIDDEN(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		//星を取ったか
		if (GameFlags.StarFlag) {
			//ジュースの状態（何も選択していないか）
			if (Global.Room2BoxState == Define.ROOM2_BOX_STATE_CLOSE) {
				Global.Room2BoxState = Define.ROOM2_BOX_STATE_KEY;
				//メッセージを表示
				Global.ShowText = Global.Res.getString(R.string.play_room2_6);
			}
		}
	}
}
