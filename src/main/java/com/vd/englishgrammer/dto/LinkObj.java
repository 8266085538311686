package com.vd.englishgrammer.dto;

/**
 * A named link: a menu entry (name and asset path) or an app link (name and store URL).
 */
public class LinkObj {

	private String linkName;

	private String linkUrl;

	// Shown by TestAdapter above the name; nothing sets it yet.
	private String linkTopInfo;

	public LinkObj(String linkName, String linkUrl) {
		this.linkName = linkName;
		this.linkUrl = linkUrl;
	}

	public String getLinkName() {
		return linkName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getLinkTopInfo() {
		return linkTopInfo;
	}
}
