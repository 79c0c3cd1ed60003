/*
 * Reads the status code, the message and the whole body from an HttpURLConnection once, at
 * construction, so that the result can later be read as bytes or as decoded text. A code of 400 or
 * above throws JakomoException before any body is read, and a failed body read is rethrown as
 * IOException.
 */
package jp.co.evbelio.jakomo.jakomo4j.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import jp.co.evbelio.jakomo.jakomo4j.JakomoException;
import jp.co.evbelio.jakomo.jakomo4j.util.Log;

public class HttpResponse implements HttpResponseCode {

	private int mResponseCode = -1;
	private String mResponseMessage = null;
	private byte[] mResult = null;

	HttpResponse(HttpURLConnection con) throws IOException, JakomoException {

		try {
			mResponseCode = con.getResponseCode();
			mResponseMessage = con.getResponseMessage();
		} catch (NullPointerException e) {
			// A NullPointerException here, as from a null connection, is recorded as 401, so it is
			// thrown below as a JakomoException.
			mResponseCode = HttpResponseCode.UNAUTHORIZED;
			mResponseMessage = "UNAUTHORIZED";
		}

		// API error
		if (400 <= mResponseCode) {
			throw new JakomoException(mResponseCode, mResponseMessage);
		}

		// A read error is passed on as an IOException, so no response without a body is returned.
		try {
			ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();
			InputStream is = con.getInputStream();
			// Copies the stream in chunks of at most 1024 bytes until read returns -1.
			byte[] buf = new byte[1024];
			while (true) {
				int len = is.read(buf);
				if (len == -1) {
					break;
				}
				byteArrayBuffer.write(buf, 0, len);
			}
			mResult = byteArrayBuffer.toByteArray();

		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * HTTPレスポンスコードを返す
	 * 
	 * @return HTTPレスポンスコード
	 */
	public int getResponseCode() {
		return mResponseCode;
	}

	/**
	 * HTTPレスポンスメッセージを返す
	 * 
	 * @return HTTPレスポンスメッセージ
	 */
	public String getResponseMessage() {
		return mResponseMessage;
	}

	public byte[] resultAsByte() {
		return mResult;
	}

	public String resultAsString() {
		String result = null;
		try {
			// Java always supports UTF-8, so the catch is not reached; the decoded text is also
			// logged.
			result = new String(mResult, "UTF-8");
			Log.println("result = " + result);
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}

	public String resultAsString(String charsetName) throws UnsupportedEncodingException {
		String result = new String(mResult, charsetName);
		Log.println("result = " + result);
		return result;
	}
}
