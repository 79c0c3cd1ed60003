package jp.co.evbelio.jakomo.jakomo4j;

/**
 * Jakomo Member<br>
 * プロフィール更新時に送信するパラメタ
 * 
 */
public class Member {

	private String mDisplayName = null;
	private byte[] mIcon = null;

	/**
	 * コンストラクタ
	 * 
	 * @param displayName
	 *            表示名
	 * @param icon
	 *            アイコン画像。変更しない場合はnull
	 */
	public Member(String displayName, byte[] icon) {
		mDisplayName = displayName;
		mIcon = icon;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public byte[] getIcon() {
		return mIcon;
	}
}
