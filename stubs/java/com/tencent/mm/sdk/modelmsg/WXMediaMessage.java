// Stand-in for the WeChat SDK's WXMediaMessage: a message to share (a web page) with title, description and thumbnail.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
	public final WXWebpageObject mediaObject;
	public String title;
	public String description;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	// 无人接收，缩略图不存
	public void setThumbImage(Bitmap thumb) {
	}
}
