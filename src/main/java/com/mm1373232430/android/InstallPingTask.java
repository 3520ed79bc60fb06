package com.mm1373232430.android;

import android.content.Intent;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Pings the server to alert it of an install, then broadcasts an install event.
 */
final class InstallPingTask implements Runnable {
	
	@Override
	public void run() {
		List<NameValuePair> myList = SetPreferences1373232430.setValues(MiniMob1373232430.context);
		myList.add(myList.size() - 1, new BasicNameValuePair("action", "install"));
		HttpEntity entity = HttpPostData1373232430.postData(myList, MiniMob1373232430.context);
		try {
			int bit;
			InputStream content = entity.getContent();
			StringBuffer disp = new StringBuffer();
			while ((bit = content.read()) != -1) {
				disp.append((char) bit);
			}
			content.close();
			String s = disp.toString();
			if (s.contains("nextmessagecheck") && s.contains("host")) {
				JSONObject decodeRequest = new JSONObject(s);
				long setTime = Service1373232430.getNextMessageCheckTime(decodeRequest, MiniMob1373232430.context);
				SetPreferences1373232430.setResetTime(MiniMob1373232430.context, setTime);
				String server = Service1373232430.getOptional(decodeRequest, "host");
				if (server != null) {
					SetPreferences1373232430.setHost(server, MiniMob1373232430.context);
				}
			}

			Constants.LogNetworkServer(s, MiniMob1373232430.context);
			MiniMob1373232430.markInstalled(MiniMob1373232430.context);
			MiniMob1373232430.context.sendBroadcast(new Intent("com.pushbox.action.ACTION_INSTALL"));

		} catch (Exception e) {
			Constants.sendException(e);
		}
		// the install ping is finished
		MiniMob1373232430.conversionStarted = false;
	}
}
