package com.brilezo.framework.target.mobile;

import com.brilezo.framework.target.ITarget;

/**
 * 能够移动的目标。比如：移动终端、移动监控设备、警员等。
 */
public interface IMobileTarget extends ITarget {

}
