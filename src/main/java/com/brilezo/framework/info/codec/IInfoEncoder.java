/*
 * Turns an IInfo into a byte array, the counterpart of IInfoDecoder.
 */
package com.brilezo.framework.info.codec;

import com.brilezo.framework.info.IInfo;

public interface IInfoEncoder {
	public byte[] encode(IInfo info);
}
