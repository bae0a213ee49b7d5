/*
 * Abstract base for JSON requests that keep a mutable target URL; subclasses build their
 * parameters and run the call, and the HTTP method defaults to POST.
 */
package app.update;

import org.json.JSONObject;

public abstract class JsonRequest {
	protected static String POST_METHOD = "POST";
	protected static String GET_METHOD = "GET";
	public String url;

	public JsonRequest(String url) {
		this.url = url;
	}

	public abstract JSONObject execute();

	public void setUrl(String url) {
		this.url = url;
	}

	public abstract String buildParams();

	protected String getMethod() {
		return POST_METHOD;
	}

	public String getUrl() {
		return url;
	}
}
