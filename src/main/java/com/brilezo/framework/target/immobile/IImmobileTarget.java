package com.brilezo.framework.target.immobile;

import com.brilezo.framework.target.ITarget;

/**
 * 不移动的目标。比如：固定摄像头、门禁、火灾报警点等。
 */
public interface IImmobileTarget extends ITarget {

}
