/*
 * Field type 17: the version string with a 1-byte length prefix, so at most 255 UTF-8 bytes.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

public final class VersionField extends PacketField {
	private final String version;

	public VersionField(String version) {
		this.version = version;
	}

	@Override
	public int type() {
		return 17;
	}

	@Override
	public void write(GrowableByteBuffer out) {
		out.writeString(version, 1);
	}
}
