// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not served): a share target whose share() completes at once and reports to its listener.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	private final String mName;
	private PlatformActionListener mListener;
	private boolean mSsoDisabled;

	public Platform(String name) {
		mName = name;
	}

	public void SSOSetting(boolean disable) {
		mSsoDisabled = disable;
	}

	public String getDevinfo(String key) {
		return "ShareByAppClient".equals(key) ? String.valueOf(!mSsoDisabled) : null;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		mListener = listener;
	}

	/** The share service of the stand-in: keeps the params and reports success to the listener. */
	public void share(ShareParams params) {
		// Success is reported at once, on the calling thread, without reaching any platform. The
		// real ShareSDK shares asynchronously and can also report onError or onCancel.
		if (mListener != null) {
			HashMap<String, Object> res = new HashMap<>();
			res.put("title", params.title);
			res.put("url", params.url != null ? params.url : params.titleUrl);
			mListener.onComplete(this, ACTION_SHARE, res);
		}
	}

	public static class ShareParams {
		public int shareType;
		public String title, titleUrl, text, imageUrl, url, site, siteUrl, comment;

		public void setShareType(int shareType) { this.shareType = shareType; }
		public void setTitle(String title) { this.title = title; }
		public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
		public void setText(String text) { this.text = text; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
		public void setUrl(String url) { this.url = url; }
		public void setSite(String site) { this.site = site; }
		public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
		public void setComment(String comment) { this.comment = comment; }
	}
}
