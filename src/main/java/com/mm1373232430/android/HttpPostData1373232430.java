package com.mm1373232430.android;

import android.content.Context;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Posts a request's fields as a form to the ad server.
 */
class HttpPostData1373232430 {

	/** Returns the answer's entity, read through gzip when it is gzipped, or null when none came. */
	static HttpEntity postData(List<NameValuePair> fields, Context context) {
		try {
			HttpPost post = new HttpPost(SetPreferences1373232430.getHost(context));
			post.setHeader("Accept-Encoding", "gzip");
			post.setEntity(new UrlEncodedFormEntity(fields, "UTF-8"));
			HttpEntity entity = new DefaultHttpClient().execute(post).getEntity();
			Header encoding = entity == null ? null : entity.getContentEncoding();
			if (encoding != null && encoding.getValue().contains("gzip")) {
				return new GzipEntityWrapper(entity);
			}
			return entity;
		} catch (Exception e) {
			Constants.Log("Posting to the server failed", e);
			return null;
		}
	}
}
