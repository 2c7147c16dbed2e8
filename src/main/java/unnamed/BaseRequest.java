/*
 * Runs an HTTP POST on its own thread. The params and then the form fields are URL-encoded into
 * one form body, the headers are set, and the body is sent to url. The response code decides both
 * the status given to listener and the stream passed with it: the input stream on 200 and the
 * error stream otherwise. Any IOException, from encoding the body to reading the code, reports
 * NO_INTERNET with a null stream and the connection if one was opened.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * A request on its own thread: posts the params and form fields to url as a form and hands the
 * status, the response stream and the connection to listener.
 */
public class BaseRequest extends Thread {
	protected Context context;
	protected String url;
	protected int requestMethod;
	protected ArrayList<Pair<String, String>> headers;
	protected ArrayList<Pair<String, String>> params;
	protected ArrayList<FormField> formFields;
	protected ResultHolder credentials;
	protected HttpResponseHandler listener;
	protected boolean stopped;

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Pair<String, String> param : params)
				appendField(body, param.first, param.second);
			for (FormField field : formFields)
				appendField(body, field.name, field.value);
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			for (Pair<String, String> header : headers)
				connection.setRequestProperty(header.first, header.second);
			// This is set after the custom headers, so it replaces any Content-Type among them.
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			InputStream response = ok ? connection.getInputStream() : connection.getErrorStream();
			listener.handleResponse(ok ? HttpResponseHandler.ResponseStatus.SUCCESSFUL
					: HttpResponseHandler.ResponseStatus.UNSUCCESFUL, response, connection);
		} catch (IOException e) {
			listener.handleResponse(HttpResponseHandler.ResponseStatus.NO_INTERNET, null, connection);
		}
	}

	private static void appendField(StringBuilder body, String name, String value) throws IOException {
		// The '&' goes only between fields, so two fields give a body such as a=1&b=2.
		if (body.length() > 0)
			body.append('&');
		body.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
	}
}
