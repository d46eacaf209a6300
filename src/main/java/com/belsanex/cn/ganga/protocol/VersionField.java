package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteBuffer2;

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
	public void write(ByteBuffer2 out) {
		out.writeString(version, 1);
	}
}
