package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform: a share target known by its name (Wechat, SinaWeibo...).
 */
public class Platform {

	public static final int ACTION_SHARE = 9;

	private String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
