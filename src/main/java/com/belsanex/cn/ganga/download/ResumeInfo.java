/*
 * Loads resume information from the owner's info file. It reads the entire file into memory and
 * checks a header string with a 1-byte length prefix. It then reads, in order, the URL, the total
 * length and three flag-and-string pairs for last-modified, md5 and etag. The object is valid only
 * if every field was read; a missing file, a header mismatch or any exception leaves it invalid.
 */
package com.belsanex.cn.ganga.download;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;

import java.io.File;
import java.io.FileInputStream;

/**
 * 断点续传信息：按 FileResponseHandler 写入的格式读取 owner 的信息文件
 */
final class ResumeInfo {
	final FileResponseHandler owner;
	String url;
	long totalLength;
	boolean hasLastModified;
	String lastModified;
	boolean hasMd5;
	String md5;
	boolean hasEtag;
	String etag;
	private boolean valid;

	ResumeInfo(FileResponseHandler owner) {
		this.owner = owner;
		File file = owner.infoFile;
		if (!file.isFile()) {
			return;
		}
		FileInputStream in = null;
		try {
			// The array is sized from the file length before reading, so the whole file is parsed
			// from memory.
			byte[] data = new byte[(int) file.length()];
			in = new FileInputStream(file);
			int read = 0;
			while (read < data.length) {
				read += in.read(data, read, data.length - read);
			}
			GrowableByteBuffer buffer = new GrowableByteBuffer(data);
			// A header that does not match returns early with valid still false.
			if (!FileResponseHandler.INFO_HEADER.equals(buffer.readString(1))) {
				return;
			}
			url = buffer.readString(2);
			totalLength = buffer.readLong();
			// Each flag is a 4-byte int, and only the value 1 means present. The string after it
			// is read either way, keeping the fields in step.
			hasLastModified = buffer.readInt() == 1;
			lastModified = buffer.readString(2);
			hasMd5 = buffer.readInt() == 1;
			md5 = buffer.readString(2);
			hasEtag = buffer.readInt() == 1;
			etag = buffer.readString(2);
			valid = true;
		} catch (Exception e) {
			valid = false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	boolean isValid() {
		return valid;
	}
}
