package jp.co.evbelio.jakomo.jakomo4j.http;

/**
 * JakomoAuthenticationの定数宣言
 * 
 */
public interface Callback {

	//相手から戻ってくるコールバック
	public static final String CALLBACK = "jakomo://oauth/callback";

	//フルパスのコールバック
	public static final String REGISTERED_CALLBACK = "jakomo://oauth/authorize";
	
	//キャンセル時
	public static final String CANCEL_CALLBACK = "jakomo://oauth/cancel";
	
	//外部リンク
	public static final String LINK_EXTERNAL = "jakomo://link/external";
	
}
