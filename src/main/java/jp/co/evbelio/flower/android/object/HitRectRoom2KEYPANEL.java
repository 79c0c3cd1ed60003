/*
 * Handles touches on a nine-key pad that answers only while the Room 2 box is in the key state.
 * The release point is tested against each key's rectangle, and each key shows its own message.
 * Three shared Global flags track progress through the code 6, 8, 2, 8, and any wrong key clears
 * all three. The final 8 sets CryptFlag, closes the box and clears the flags.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.math.Func;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom2KEYPANEL extends HitRectBase {
	//キーパネルの当たり判定
	private Rect KEY_1;
	private Rect KEY_2;
	private Rect KEY_3;
	private Rect KEY_4;
	private Rect KEY_5;
	private Rect KEY_6;
	private Rect KEY_7;
	private Rect KEY_8;
	private Rect KEY_9;
	
	public HitRectRoom2KEYPANEL(Rect _rect) {
		super(_rect);
		
		// Keys 1-3 cover y 216 to 247, keys 4-6 cover 189 to 216 and keys 7-9 cover 156 to 187.
		// The columns cover x 78 to 111, 111 to 140 and 140 to 173. Each Rect takes the larger y
		// as its top argument.
		KEY_1 = new Rect(78, 247, 111, 216);
		KEY_2 = new Rect(111, 247, 140, 216);
		KEY_3 = new Rect(140, 247, 173, 216);
		KEY_4 = new Rect(78, 216, 111, 189);
		KEY_5 = new Rect(111, 216, 140, 189);
		KEY_6 = new Rect(140, 216, 173, 189);
		KEY_7 = new Rect(78, 187, 111, 156);
		KEY_8 = new Rect(111, 187, 140, 156);
		KEY_9 = new Rect(140, 187, 173, 156);
	}
	
	public void HitAct() {
		if (Global.Room2BoxState == Define.ROOM2_BOX_STATE_KEY) {
			int touchX = Global.TouchOldUpX;
			// The release Y is shifted by TouchOffsetY before it is tested against the key
			// rectangles.
			int touchY = Global.TouchOldUpY + Global.TouchOffsetY;
			
			//一度スクリーンをタッチしたことにする
			Global.TouchClicked = false;
			
			// These are separate ifs, not else-ifs, so every key whose rectangle holds the point
			// runs its branch in turn.
			if (Func.HitRectPoint(KEY_1, touchX, touchY) ) {
				//1キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_1);
				//入力間違い
				Global.Room2B1Success = false;
				Global.Room2B2Success = false;
				Global.Room2B3Success = false;
			}
			if (Func.HitRectPoint(KEY_2, touchX, touchY) ) {
				//2キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_2);
				// Third step: 2 counts only right after 6 and 8, when the flags are true, true,
				// false.
				if (Global.Room2B1Success && Global.Room2B2Success && !Global.Room2B3Success) {
					//3回目の正解
					Global.Room2B3Success = true;
				} else {
					//入力間違い
					Global.Room2B1Success = false;
					Global.Room2B2Success = false;
					Global.Room2B3Success = false;
				}
			}
			if (Func.HitRectPoint(KEY_3, touchX, touchY) ) {
				//3キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_3);
				//入力間違い
				Global.Room2B1Success = false;
				Global.Room2B2Success = false;
				Global.Room2B3Success = false;
			}
			if (Func.HitRectPoint(KEY_4, touchX, touchY) ) {
				//4キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_4);
				//入力間違い
				Global.Room2B1Success = false;
				Global.Room2B2Success = false;
				Global.Room2B3Success = false;
			}
			if (Func.HitRectPoint(KEY_5, touchX, touchY) ) {
				//5キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_5);
				//入力間違い
				Global.Room2B1Success = false;
				Global.Room2B2Success = false;
				Global.Room2B3Success = false;
			}
			if (Func.HitRectPoint(KEY_6, touchX, touchY) ) {
				//6キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_6);
				// First step: 6 counts whenever the second and third flags are clear, so pressing
				// 6 twice keeps the first flag set instead of resetting it.
				if (!Global.Room2B2Success && !Global.Room2B3Success) {
					//1回目の正解
					Global.Room2B1Success = true;
				} else {
					//入力間違い
					Global.Room2B1Success = false;
					Global.Room2B2Success = false;
					Global.Room2B3Success = false;
				}
			}
			if (Func.HitRectPoint(KEY_7, touchX, touchY) ) {
				//7キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_7);
				//入力間違い
				Global.Room2B1Success = false;
				Global.Room2B2Success = false;
				Global.Room2B3Success = false;
			}
			if (Func.HitRectPoint(KEY_8, touchX, touchY) ) {
				//8キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_8);
				// 8 is both the second and the fourth digit. With only the first flag set it
				// records step two, and with all three set it completes the code.
				if (Global.Room2B1Success && !Global.Room2B2Success && !Global.Room2B3Success) {
					//2回目の正解
					Global.Room2B2Success = true;
				} else if (Global.Room2B1Success && Global.Room2B2Success && Global.Room2B3Success) {
					//パスコードが入力された場合
					Global.ShowText = Global.Res.getString(R.string.play_room2_8);
					// The Room 3 door checks CryptFlag. Closing the box makes the keypad stop
					// answering until the box is back in the key state.
					GameFlags.CryptFlag = true;
					Global.Room2BoxState = Define.ROOM2_BOX_STATE_CLOSE;
					Global.Room2B1Success = false;
					Global.Room2B2Success = false;
					Global.Room2B3Success = false;
				} else {
					//入力間違い
					Global.Room2B1Success = false;
					Global.Room2B2Success = false;
					Global.Room2B3Success = false;
				}
			}
			if (Func.HitRectPoint(KEY_9, touchX, touchY) ) {
				//9キーがタッチされた場合
				Global.ShowText = Global.Res.getString(R.string.play_room2_1_9);
				//入力間違い
				Global.Room2B1Success = false;
				Global.Room2B2Success = false;
				Global.Room2B3Success = false;
			}
			
			// Together with the clear at the start of this branch, this leaves TouchClicked true
			// after every keypad touch.
			if (!Global.TouchClicked) {
				Global.TouchClicked = true;
			}
		} else {
			// Outside the key state, TouchClicked is cleared and the previous release position is
			// copied back into TouchUpX and TouchUpY.
			Global.TouchClicked = false;
			Global.TouchUpX = Global.TouchOldUpX;
			Global.TouchUpY = Global.TouchOldUpY;
		}
	}
}
