/*
 * Decodes packets of type, length and content fields, with parsers registered by type. The first
 * field must be the header carrying the magic string, or the result is null. Fields with no parser
 * are skipped; a repeated type keeps its last value. Empty input and any truncated or negative
 * length, which the buffer reports as a RuntimeException, both give null.
 */
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

import java.util.HashMap;
import java.util.Map;

public final class PacketReader {
	private final Map<Integer, FieldParser> parsers = new HashMap<Integer, FieldParser>();

	public void register(int type, FieldParser parser) {
		parsers.put(type, parser);
	}

	/**
	 * @return 读出的报文；不以 PacketHeader 开头或格式不对时为 null
	 */
	public ParsedPacket parse(byte[] data) {
		try {
			GrowableByteBuffer in = new GrowableByteBuffer(data);
			ParsedPacket packet = new ParsedPacket();
			boolean first = true;
			while (in.hasRemaining()) {
				int type = in.readInt();
				// The content is cut out by its length before it is parsed, so a parser that reads
				// less, or a skipped field, never upsets the position of the next field.
				GrowableByteBuffer content = new GrowableByteBuffer(in.readBytes(in.readInt()));
				if (first && (type != PacketHeader.TYPE || !PacketHeader.MAGIC.equals(content.readString(1)))) {
					return null;
				}
				first = false;
				FieldParser parser = parsers.get(type);
				if (parser != null) {
					packet.fields.put(type, parser.parse(content));
				}
			}
			return first ? null : packet;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
