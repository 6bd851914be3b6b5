/*
 * Sends requests to paths under Constants.BASE_URL and returns the whole response body as one
 * string. post writes a form-encoded body and connServerForResult sends a request with no body;
 * both go through read. A status other than 200 or any IOException becomes "", so callers cannot
 * tell a failure from an empty 200 response.
 */
package com.galnero.http;

import android.content.Context;

import com.galnero.util.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 访问服务器，地址相对于Constants.BASE_URL；请求失败时返回""
 */
public class Https {

	public static String post(String address, String data) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(Constants.BASE_URL + address).openConnection();
			// Enabling output makes HttpURLConnection send a body, which turns the request into a
			// POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// data goes out as given, so the caller must already URL-encode the field values; only
			// the conversion to bytes is UTF-8.
			out.write(data.getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * No output is enabled here, so this is a plain GET.
	 */
	public static String connServerForResult(String address, Context context) {
		try {
			return read((HttpURLConnection) new URL(Constants.BASE_URL + address).openConnection());
		} catch (IOException e) {
			return "";
		}
	}

	private static String read(HttpURLConnection conn) throws IOException {
		// Any status but 200 yields "" without reading the body.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return "";
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line;
		// readLine drops line breaks, so a body of "a\nb" comes back as "ab".
		while ((line = in.readLine()) != null) {
			sb.append(line);
		}
		in.close();
		return sb.toString();
	}
}
