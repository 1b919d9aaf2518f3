package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu map's BMapManager: the map engine handle, which needs no set-up here.
 */
public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(Object listener) {
		return true;
	}

}
