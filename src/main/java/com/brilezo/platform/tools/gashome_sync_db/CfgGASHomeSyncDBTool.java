/*
 * A Tool subclass whose only addition is an empty main method.
 */
package com.brilezo.platform.tools.gashome_sync_db;

import com.brilezo.platform.tools.Tool;

public class CfgGASHomeSyncDBTool extends Tool {

	public static void main(String[] args) {
	}

}
