/*
 * Touching the Room 3 door requests a change to the clear scene once the keypad code has set
 * CryptFlag. Until then it only shows a message.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom3DOOR extends HitRectBase {
	public HitRectRoom3DOOR(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		if (GameFlags.CryptFlag) {
			//シーンを変更する
			Global.SceneChangeFlag = true;
			Global.SceneChangeTo = Define.SCENE_MODE_CLEAR;
		} else {
			//入れないよメッセージ
			Global.ShowText = Global.Res.getString(R.string.play_room3_5);
		}
	}
}
