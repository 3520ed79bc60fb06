package com.mm1373232430.android;

import java.io.Serializable;

/**
 * A parsed ad. The expiry time is a moment in ms, the next message check a delay in ms.
 */
class BannerAd implements Serializable {
	private static final long serialVersionUID = 1L;

	private String adchannel, adtype, creativeId, bannerurl, bannerimageurl, url, phonenumber, smsbody, direct;
	private int bannerWidth, bannerHeight;
	private long nextmessagecheck, expirytime;

	String getAdchannel() { return adchannel; }
	void setAdchannel(String value) { adchannel = value; }
	String getAdtype() { return adtype; }
	void setAdtype(String value) { adtype = value; }
	String getCreativeId() { return creativeId; }
	void setCreativeId(String value) { creativeId = value; }
	String getBannerurl() { return bannerurl; }
	void setBannerurl(String value) { bannerurl = value; }
	String getBannerimageurl() { return bannerimageurl; }
	void setBannerimageurl(String value) { bannerimageurl = value; }
	String getUrl() { return url; }
	void setUrl(String value) { url = value; }
	String getPhonenumber() { return phonenumber; }
	void setPhonenumber(String value) { phonenumber = value; }
	String getSmsbody() { return smsbody; }
	void setSmsbody(String value) { smsbody = value; }
	String getDirect() { return direct; }
	void setDirect(String value) { direct = value; }
	int getBannerWidth() { return bannerWidth; }
	void setBannerWidth(int value) { bannerWidth = value; }
	int getBannerHeight() { return bannerHeight; }
	void setBannerHeight(int value) { bannerHeight = value; }
	long getNextmessagecheck() { return nextmessagecheck; }
	void setNextmessagecheck(long value) { nextmessagecheck = value; }
	long getExpirytime() { return expirytime; }
	void setExpirytime(long value) { expirytime = value; }
}
