/*
 * Receives Yixin callbacks through the ShareSDK handler base class.
 */
package com.elrimex.shopshow.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

/**
 * 易信回调
 */
public class YXEntryActivity extends YixinHandlerActivity {

    /**
     * Empty body, so incoming Yixin messages are dropped.
     */
    @Override
    public void onReceiveMessageFromYX(YXMessage message) {
    }

}
