package com.mm1373232430.android;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 	Fetches and parses the next ad.
 */
class AdFetchTask implements Runnable {
	final BannerAdView1373232430 bannerView;

	AdFetchTask(BannerAdView1373232430 aView) {
		bannerView = aView;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> myList = SetPreferences1373232430.setValues(bannerView.context);
			if (bannerView.demoMode) {
				myList.add(myList.size() - 1, new BasicNameValuePair("action", "getdemomessage"));
			} else {
				myList.add(myList.size() - 1, new BasicNameValuePair("action", "getmessage"));
			}
			myList.add(myList.size() - 1, new BasicNameValuePair("adchannel", "banner"));

			HttpEntity entity = HttpPostData1373232430.postData(myList, bannerView.context);
			if (entity != null) {
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content, "UTF-8"));
				StringBuilder b = new StringBuilder();
				String next;
				while ((next = reader.readLine()) != null) {
					b.append(next);
				}
				reader.close();
				String response = b.toString();
				Constants.LogNetworkServer(response, bannerView.context);
				BannerAd myAd = new BannerAd();
				if (response.contains("nextmessagecheck") && response.contains("host")) {
					try {
						JSONObject decodeRequest = new JSONObject(response);
						myAd.setAdchannel(Service1373232430.getOptional(decodeRequest, "adchannel"));
						try {
							String messageId = Service1373232430.getOptional(decodeRequest, "messageid");
							if (messageId != null) {
								long msgId = Long.parseLong(messageId);
								if (MiniMob1373232430.adListener != null) {
									// pass on the message id
									MiniMob1373232430.handler.post(new AdServedWithIdTask(this, msgId));
								}
							}
						} catch (Throwable t) {
							// ignore a malformed message id
						}


						if ("interstitialbanner".equals(myAd.getAdchannel())
								|| ("banner".equals(myAd.getAdchannel()))
								|| ("bannerimage".equals(myAd.getAdchannel()))
								|| ("interstitialbannerimage".equals(myAd.getAdchannel()))) {
							long nextCheck = 60000;
							try {
								nextCheck = Long.parseLong(decodeRequest.get("nextmessagecheck").toString());
								nextCheck = nextCheck * 1000; // convert to millis
							} catch (Exception e) {
							}
							myAd.setNextmessagecheck(nextCheck);
							String expiryTime = Service1373232430.getOptional(decodeRequest, "expirytime");
							if (expiryTime != null) {
								try {
									myAd.setExpirytime(Long.parseLong(expiryTime));
								} catch (Throwable t) {
								}
							}
							String serverApp = Service1373232430.getOptional(decodeRequest, "host");
							if (serverApp != null) {
								SetPreferences1373232430.setHost(serverApp, bannerView.context);
							}

							// Optin details
							String showOptIn = Service1373232430.getOptional(decodeRequest, "showoptindialog");
							String optInDialogText = Service1373232430.getOptional(decodeRequest, "optindialogtext");
							if ("true".equals(showOptIn)) {
								SetPreferences1373232430.setShowOptinDialog(bannerView.context, true);
								if (optInDialogText != null) {
									SetPreferences1373232430.setOptinText(bannerView.context, optInDialogText);
								}
							}


							myAd.setAdtype(Service1373232430.getOptional(decodeRequest, "adtype"));
							myAd.setCreativeId(Service1373232430.getOptional(decodeRequest, "creativeid"));

							if (("interstitialbanner".equals(myAd.getAdchannel())) || ("banner".equals(myAd.getAdchannel()))) {
								myAd.setBannerurl(Service1373232430.getOptional(decodeRequest, "bannerurl"));
							} else if ("interstitialbannerimage".equals(myAd.getAdchannel()) || ("bannerimage".equals(myAd.getAdchannel()))) {
								myAd.setBannerimageurl(Service1373232430.getOptional(decodeRequest, "bannerimageurl"));
								try {
									myAd.setBannerWidth(Integer.parseInt(Service1373232430.getOptional(decodeRequest, "bannerwidth")));
								} catch (Throwable t) {
								}
								try {
									myAd.setBannerHeight(Integer.parseInt(Service1373232430.getOptional(decodeRequest, "bannerheight")));
								} catch (Throwable t) {
								}
							}

							if ("web".equals(myAd.getAdtype())) {
								myAd.setUrl(Service1373232430.getOptional(decodeRequest, "url"));
							} else if ("market".equals(myAd.getAdtype())) {
								myAd.setUrl(Service1373232430.getOptional(decodeRequest, "url"));
							} else if ("call".equals(myAd.getAdtype())) {
								myAd.setPhonenumber(Service1373232430.getOptional(decodeRequest, "phonenumber"));
								myAd.setDirect(Service1373232430.getOptional(decodeRequest, "direct"));
								myAd.setUrl(Service1373232430.getOptional(decodeRequest, "url"));
							} else if ("sms".equals(myAd.getAdtype())) {
								myAd.setPhonenumber(Service1373232430.getOptional(decodeRequest, "phonenumber"));
								myAd.setSmsbody(Service1373232430.getOptional(decodeRequest, "smsbody"));
								myAd.setDirect(Service1373232430.getOptional(decodeRequest, "direct"));
								myAd.setUrl(Service1373232430.getOptional(decodeRequest, "url"));

							}

							// Successful fetch... pass the parsed ad to the UI
							bannerView.currentAd = myAd;
							bannerView.handler.post(bannerView.showAdRunnable);

						} else {
							//Fallback ad
							long nextCheck = 60000;
							try {
								nextCheck = Long.parseLong(decodeRequest.get("nextmessagecheck").toString());
								nextCheck = nextCheck * 1000; // convert to millis
							} catch (Exception e) {
							}
							myAd.setNextmessagecheck(nextCheck);
							// Schedule the next fetch
							bannerView.currentAd = myAd;
							bannerView.handler.post(bannerView.noAdRunnable);

							// and notify the app, if they set a listener.
							if (MiniMob1373232430.adListener != null) {
								MiniMob1373232430.handler.post(new AdFetchFallbackNotifier(this));
							}
						}
						Intent intent = new Intent(bannerView.context, Service1373232430.class);
						intent.putExtra("type", "tracking");
						intent.putExtra("creativeid", myAd.getCreativeId());
						bannerView.context.startService(intent);
					} catch (Exception e) {
						Constants.sendException(e);
					}
				} else {
					if (bannerView.currentAd != null) {
						myAd.setNextmessagecheck(bannerView.currentAd.getNextmessagecheck());
					} else {
						myAd.setNextmessagecheck(60000L);
					}
					bannerView.currentAd = myAd;
					bannerView.handler.post(bannerView.noAdRunnable);

					// and notify the app, if they set a listener.
					if (MiniMob1373232430.adListener != null) {
						MiniMob1373232430.handler.post(new AdFetchSkipNotifier(this));
					}
				}
			} else {
				BannerAd myAd = new BannerAd();
				if (bannerView.currentAd != null) {
					myAd.setNextmessagecheck(bannerView.currentAd.getNextmessagecheck());
				} else {
					myAd.setNextmessagecheck(60000L);
				}
				// Schedule the next fetch
				bannerView.currentAd = myAd;
				bannerView.handler.post(bannerView.noAdRunnable);
				// and notify the app, if they set a listener.
				if (MiniMob1373232430.adListener != null) {
					MiniMob1373232430.handler.post(new AdFetchNoResponseNotifier(this));
				}
			}
		} catch (Exception e) {
			BannerAd myAd = new BannerAd();
			if (bannerView.currentAd != null) {
				myAd.setNextmessagecheck(bannerView.currentAd.getNextmessagecheck());
			} else {
				myAd.setNextmessagecheck(60000L);
			}
			// Schedule the next fetch
			bannerView.currentAd = myAd;
			bannerView.handler.post(bannerView.noAdRunnable);
			// and notify the app, if they set a listener.
			if (MiniMob1373232430.adListener != null) {
				MiniMob1373232430.handler.post(new AdFetchFailedNotifier(this));
			}
			Constants.Log("Message Fetching Failed.....", e);
			Constants.sendException(e);
		}
		bannerView.fetchThread = null;
	}
}
