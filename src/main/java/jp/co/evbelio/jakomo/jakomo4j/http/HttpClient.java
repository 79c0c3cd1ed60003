package jp.co.evbelio.jakomo.jakomo4j.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.evbelio.jakomo.jakomo4j.JakomoException;
import jp.co.evbelio.jakomo.jakomo4j.util.Log;

/**
 * Jakomo HttpClient<br>
 * 基本HTTPを使用して通信する
 * 
 */
public class HttpClient {

	/**
	 * GETメソッドによる通信
	 * 
	 * @param url
	 * @param parameters
	 * @return HttpResponse オブジェクト
	 * @throws JakomoException
	 *             レスポンスエラーが発生した場合
	 */
	public static HttpResponse get(String url, HttpParameter[] parameters) throws JakomoException {
		return request(RequestMethod.GET, url, parameters);
	}

	/**
	 * POSTメソッドによる通信
	 * 
	 * @param url
	 * @param parameters
	 * @param contentType
	 * @param postData
	 * @return HttpResponse オブジェクト
	 * @throws JakomoException
	 *             レスポンスエラーが発生した場合
	 */
	public static HttpResponse post(String url, HttpParameter[] parameters, String contentType, String postData)
			throws JakomoException {
		return request(RequestMethod.POST, url, parameters, contentType, postData);
	}

	/**
	 * POSTメソッドによる通信<br>
	 * Content Type と PostDataを指定しない場合
	 * 
	 * @param url
	 * @param parameters
	 * @return HttpResponse オブジェクト
	 * @throws JakomoException
	 *             レスポンスエラーが発生した場合
	 */
	public static HttpResponse post(String url, HttpParameter[] parameters) throws JakomoException {
		return request(RequestMethod.POST, url, parameters);
	}

	/**
	 * HTTPによる通信<br>
	 * Content Type を指定しない場合
	 * 
	 * @param method
	 * @param url
	 * @param parameters
	 * @return HttpResponse オブジェクト
	 * @throws JakomoException
	 *             レスポンスエラーが発生した場合
	 */
	public static HttpResponse request(RequestMethod method, String url, HttpParameter[] parameters)
			throws JakomoException {
		return request(method, url, parameters, "application/x-www-form-urlencoded", "");
	}

	/**
	 * HTTPによる通信
	 * 
	 * @param method
	 * @param url
	 * @param parameters
	 * @return HttpResponse オブジェクト
	 * @throws JakomoException
	 *             レスポンスエラーが発生した場合
	 */
	public static HttpResponse request(RequestMethod method, String url, HttpParameter[] parameters,
			String contentType, String postData) throws JakomoException {

		// The query string is always appended, even for POST, and values are not encoded here.
		// Parameters a=1 and b=2 give "url?a=1&b=2"; an empty array leaves the URL ending in "?".
		String constructUrl = new StringBuilder(String.valueOf(url)).append("?")
				.append(HttpParameter.toParameterString(parameters)).toString();
		HttpURLConnection con = null;
		OutputStream os = null;
		HttpResponse res = null;
		boolean ioFailed = false;

		Log.println("access url = " + constructUrl);
		try {
			con = (HttpURLConnection) new URL(constructUrl).openConnection();
			con.setDoInput(true);
			// Only POST writes a body. Both headers must be set before connect(), and the body is
			// written after it.
			if (RequestMethod.POST == method) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", contentType);

				byte[] body = postData.getBytes();
				con.setRequestProperty("Content-Length", Integer.toString(body.length));

				con.connect();

				os = con.getOutputStream();
				os.write(body);
				os.flush();
				os.close();

			} else {
				con.connect();
			}

			// A JakomoException from HttpResponse (status 400 or above) is not caught here and
			// reaches the caller once the finally block has run.
			res = new HttpResponse(con);

		} catch (IOException e) {
			ioFailed = true;
		} finally {
			// os is still null for GET or when an earlier step failed, and any exception from
			// closing is swallowed.
			try {
				os.close();
			} catch (Exception e) {
			}
			try {
				con.disconnect();
			} catch (Exception e) {
			}
		}

		// 通信エラー時は切断後のコネクションから改めてレスポンスを取得する
		if (ioFailed) {
			// After an IOException the response is read again from the disconnected connection. If
			// that read fails, res stays null and null is returned.
			try {
				res = new HttpResponse(con);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
