/*
 * Supplies a MINA decoder that reads the length-prefixed serialized objects the inherited encoder
 * writes, and applies IPack.CLASS_FILTER to each object stream it opens. Only getDecoder is
 * replaced, and it returns the same decoder instance on every call.
 */
package com.brilezo.platform.connector.mina;

import com.brilezo.framework.pack.IPack;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.serialization.ObjectSerializationCodecFactory;
import org.apache.mina.filter.codec.serialization.ObjectSerializationDecoder;

/**
 * MINA 对象序列化编解码工厂：编码与 ObjectSerializationCodecFactory 相同，解码读同样的格式，
 * 并在读入的对象流上设置 IPack.CLASS_FILTER
 */
public class PackCodecFactory extends ObjectSerializationCodecFactory {

	private final ProtocolDecoder decoder = new ObjectSerializationDecoder() {
		@Override
		protected boolean doDecode(IoSession session, ByteBuffer in, ProtocolDecoderOutput out) throws Exception {
			// false until the 4-byte length and the whole body it announces are buffered, so MINA
			// calls again with more data; getMaxObjectSize() is passed as the length bound.
			if (!in.prefixedDataAvailable(4, getMaxObjectSize())) {
				return false;
			}
			int length = in.getInt();
			int limit = in.limit();
			// Caps the buffer at this object's end so the stream cannot read into the next
			// message; e.g. position 4 and length 100 set the limit to 104.
			in.limit(in.position() + length);
			try {
				ObjectInputStream ois = new ObjectInputStream(in.asInputStream()) {
					@Override
					protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
						// MINA 在每个类描述前写一个字节：0 为标准类描述，1 为只有类名
						int type = read();
						if (type == 0) {
							return super.readClassDescriptor();
						}
						if (type == 1) {
							// Class.forName with initialize false loads the named class through
							// this factory's loader without running its static initialisers.
							return ObjectStreamClass.lookup(Class.forName(readUTF(), false, PackCodecFactory.class.getClassLoader()));
						}
						throw new StreamCorruptedException("类描述类型错误：" + type);
					}
				};
				// Set before readObject, as ObjectInputStream refuses a new filter once an object
				// has been read; the filter is then consulted for the classes that readObject
				// resolves.
				ois.setObjectInputFilter(IPack.CLASS_FILTER);
				out.write(ois.readObject());
			} finally {
				// Restores the original limit even when reading fails, so bytes after this object
				// stay visible to the next decode.
				in.limit(limit);
			}
			// true lets the cumulative decoder call doDecode again for further buffered messages.
			return true;
		}
	};

	@Override
	public ProtocolDecoder getDecoder() {
		// One decoder object for every call; doDecode keeps its per-message state in locals and in
		// the buffer.
		return decoder;
	}
}
