/*
 * Shows a message in a toast with a custom layout, placed at the top centre of the screen.
 */
package jp.co.evbelio.jakomo;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Notification extends Toast {
	public Notification(Context context) {
		super(context);
	}

	/**
	 * メッセージ表示
	 * @param activity
	 * @param msg
	 * @param duration 
	 */
	public static void createAndShow(Activity activity, String msg, int duration) {
		// A plain Toast is built, not this subclass. Its view is inflated from the notification
		// layout and the text goes into the toast_message view.
		Toast notification = new Toast(activity);
		final View v = activity.getLayoutInflater().inflate(R.layout.notification, null);
		TextView tv = (TextView) v.findViewById(R.id.toast_message);
		tv.setText(msg);
		notification.setDuration(duration);
		notification.setView(v);
		notification.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
		notification.show();
	}

	public static void createAndShow(Activity activity, int msgId, int duration) {
		// The string resource is resolved through the activity first.
		createAndShow(activity, activity.getString(msgId), duration);
	}
}
