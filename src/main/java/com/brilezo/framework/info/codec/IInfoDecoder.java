/*
 * Turns a byte array back into an IInfo, the counterpart of IInfoEncoder.
 */
package com.brilezo.framework.info.codec;

import com.brilezo.framework.info.IInfo;

public interface IInfoDecoder {
	public IInfo decode(byte[] infoBytes);
}
