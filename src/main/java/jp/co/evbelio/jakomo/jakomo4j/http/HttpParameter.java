package jp.co.evbelio.jakomo.jakomo4j.http;

/**
 * Jakomo HttpParameterObject<br>
 * 通信を行う際、パラメタを持つ
 * 
 */
public class HttpParameter implements Comparable<Object> {

	private String mName = null;
	private String mValue = null;

	/**
	 * パラメタコンストラクタ(char)
	 * 
	 * @param name
	 * @param value
	 */
	public HttpParameter(String name, char value) {
		mName = name;
		mValue = String.valueOf(value);
	}

	/*
	 * パラメタコンストラクタ(double)
	 * 
	 * @param name
	 * 
	 * @param value
	 */
	public HttpParameter(String name, double value) {
		mName = name;
		mValue = String.valueOf(value);
	}

	/*
	 * パラメタコンストラクタ(float)
	 * 
	 * @param name
	 * 
	 * @param value
	 */
	public HttpParameter(String name, float value) {
		mName = name;
		mValue = String.valueOf(value);
	}

	/*
	 * パラメタコンストラクタ(int)
	 * 
	 * @param name
	 * 
	 * @param value
	 */
	public HttpParameter(String name, int value) {
		mName = name;
		mValue = String.valueOf(value);
	}

	/*
	 * パラメタコンストラクタ(long)
	 * 
	 * @param name
	 * 
	 * @param value
	 */
	public HttpParameter(String name, long value) {
		mName = name;
		mValue = String.valueOf(value);
	}

	/*
	 * パラメタコンストラクタ(Object)
	 * 
	 * @param name
	 * 
	 * @param value
	 */
	public HttpParameter(String name, Object value) {
		// A null value is stored as the text "null".
		mName = name;
		mValue = String.valueOf(value);
	}

	/*
	 * パラメタコンストラクタ(String)
	 * 
	 * @param name
	 * 
	 * @param value
	 */
	public HttpParameter(String name, String value) {
		// The value is kept as given, so a null value makes getNameValuePair yield "name=null".
		mName = name;
		mValue = value;
	}

	/*
	 * パラメタコンストラクタ(boolean)
	 * 
	 * @param name
	 * 
	 * @param value
	 */
	public HttpParameter(String name, boolean value) {
		mName = name;
		mValue = String.valueOf(value);
	}

	/*
	 * パラメタコンストラクタ(char[])
	 * 
	 * @param name
	 * 
	 * @param value
	 */
	public HttpParameter(String name, char[] value) {
		mName = name;
		mValue = String.valueOf(value);
	}

	/**
	 * パラメタ名を取得する
	 * 
	 * @return パラメタ名
	 */
	public String getName() {
		return mName;
	}

	/**
	 * パラメタ値を取得する
	 * 
	 * @return パラメタ値
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * NameValuePairsのパラメタを取得する
	 * 
	 * @return NameValuePairsの文字列
	 */
	public String getNameValuePair() {
		// No URL encoding happens here; name "q" with value "a b" gives "q=a b".
		return new StringBuilder(String.valueOf(mName)).append("=").append(mValue).toString();
	}

	/**
	 * URI パラメタ文字列を出力する
	 * 
	 * @param params
	 * @return URI パラメタ文字列
	 */
	public static String toParameterString(HttpParameter[] params) {
		// Joins pairs with "&" in array order. An empty array gives an empty string, and params
		// must not be null.
		StringBuffer buf = new StringBuffer();
		for (int i = 0, size = params.length; i < size; i++) {
			if (i != 0) {
				buf.append("&");
			}
			buf.append(params[i].getNameValuePair());
		}
		return buf.toString();
	}

	/**
	 * Orders by name only, comparing UTF-16 code units, so two parameters with the same name
	 * compare as 0 whatever their values. The argument must be an HttpParameter or the cast fails.
	 */
	@Override
	public int compareTo(Object obj) {
		// 文字コードによる比較
		return mName.compareTo(((HttpParameter) obj).getName());
	}
}
