package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform: a share target known by its name (Wechat, SinaWeibo...).
 */
public class Platform {

	private String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
