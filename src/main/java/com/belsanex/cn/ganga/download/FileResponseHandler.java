/*
 * Downloads a response body into a file and can resume a partial download across runs. prepare
 * runs before the request is sent: it finds the sibling part file, decides whether a resume is
 * possible and, if so, sets the range headers. onResponse then checks that a 206 reply fits the
 * stored resume data, or starts afresh on 200 and may write a new info record. It picks a decoding
 * stream for the body and copies it into the part file, which then replaces the target file. State
 * passes from prepare to onResponse through fields, so the two must run in that order on one
 * instance.
 */
package com.belsanex.cn.ganga.download;

import com.belsanex.cn.ganga.task.StreamCopier;
import com.belsanex.cn.ganga.utils.GrowableByteBuffer;
import com.belsanex.cn.ganga.utils.CryptoUtil;
import com.belsanex.cn.ganga.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public final class FileResponseHandler extends BaseResponseHandler {
	/**
	 * First string written to the info record, ahead of the URL and the length fields.
	 */
	static final String INFO_HEADER = Utils.decode(new byte[] {83, 70, 68, 76, 45, 82, 69, 83, 85, 77, 69, 45, 49});
	private String fileSuffix;
	private String infoSuffix;
	private boolean resumable;
	/**
	 * Set only by prepare when a resume request was sent; onResponse uses it to tell a resumed 206
	 * from a 206 that appends to the target file.
	 */
	private boolean resuming;
	private String url;
	private boolean decodeContent;
	private File partFile;
	File infoFile;
	private ResumeInfo resumeInfo;
	private File targetFile;
	/**
	 * Bytes already on disk when the copy starts; the progress objects are given this instance and
	 * can read it.
	 */
	long downloadedLength;

	public FileResponseHandler(File file) {
		this.targetFile = file;
	}

	@Override
	public final void prepare(HttpURLConnection conn, HttpRequest req, URL url) {
		try {
			this.url = url.toString();
			this.decodeContent = ((Boolean) req.option(HttpRequest.DECODE_CONTENT,
					Boolean.TRUE)).booleanValue();
			this.fileSuffix = ((String) req.option(HttpRequest.FILE_SUFFIX, ".part"));
			// With the default suffix, a target of a/b.bin uses a/b.bin.part while downloading.
			this.partFile = new File(this.targetFile.getAbsolutePath()
					+ this.fileSuffix);
			this.resumable = ((Boolean) req.option(HttpRequest.RESUMABLE,
					Boolean.FALSE)).booleanValue();
			this.infoSuffix = ((String) req.option(HttpRequest.INFO_SUFFIX, ".info"));
			this.infoFile = new File(this.targetFile.getAbsoluteFile()
					+ this.infoSuffix);
			// A part file left by an earlier run is either resumed or deleted, so a fresh download
			// never appends to stale bytes.
			if (this.partFile.exists()) {
				if (!this.partFile.isFile()) {
					throw new IOException("");
				}
				this.downloadedLength = this.partFile.length();
				// An empty part file can still be checked against its resume record, but a
				// non-empty one is kept only when the request allows resuming.
				if ((this.downloadedLength == 0L) || (this.resumable)) {
					this.resumeInfo = new ResumeInfo(this);

					// Resuming needs a validator to send: the ETag is preferred, and the MD5 is
					// used only when no ETag was stored.
					if ((this.resumeInfo.isValid())
							&& (this.resumeInfo.url.equals(url.toString()))
							&& ((this.resumeInfo.hasEtag)
									|| (this.resumeInfo.hasMd5))) {
						this.resuming = true;
						conn.setRequestProperty(
								IF_RANGE,
								this.resumeInfo.hasEtag ? this.resumeInfo.etag
										: this.resumeInfo.md5);
						// With a 1500-byte part file this asks for everything from offset 1500 to
						// the end.
						conn.setRequestProperty(RANGE, RANGE_PREFIX
								+ this.downloadedLength + "-");
					} else {
						this.resumeInfo = null;
					}
				}

				if (!this.resuming)
					this.partFile.delete();
			}
		} catch (Throwable e) {
			// Checked exceptions from file access leave the method undeclared.
			throw sneakyThrow(e);
		}
	}

	/**
	 * The match is exact and case-sensitive, and any other encoding name counts as plain.
	 */
	private static boolean isPlainEncoding(String encoding) {
		return (encoding == null)
				|| ((!encoding.equals(GZIP))
				&& (!encoding.equals(DEFLATE)));
	}

	/**
	 * A value that starts with BYTES_UNIT and ends in /1000 yields 1000. The result is -1 when
	 * there is no slash, the slash is last, or the text after it is not a number, so a "*" total
	 * gives -1.
	 */
	private static long parseTotalLength(String contentRange) {
		long totalLength = -1L;
		if (contentRange != null) {
			String value = contentRange.trim().toLowerCase(Locale.ENGLISH);
			if (value.startsWith(BYTES_UNIT)) {
				int slash = value.indexOf("/");
				if ((slash >= 0) && (slash != value.length() - 1)) {
					value = value.substring(slash + 1).trim();
					if (value.length() != 0)
						try {
							totalLength = Long.parseLong(value);
						} catch (Exception e) {
						}
				}
			}
		}
		return totalLength;
	}

	@Override
	public final void onResponse(HttpURLConnection conn) {
		FileOutputStream output = null;
		InputStream input = null;
		try {
			int responseCode = conn.getResponseCode();
			String contentEncoding = conn.getContentEncoding();
			long contentLength = conn.getContentLength();
			String etag = conn.getHeaderField(ETAG);
			String lastModified = conn.getHeaderField(LAST_MODIFIED);
			String md5 = conn.getHeaderField(CONTENT_MD5);
			// whether the finished part file replaces the target file
			boolean replaceTarget;
			// A 206 reply to a resume request must match the stored total length and validators
			// before any bytes are appended.
			if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
				if (this.resuming) {
					boolean valid = true;
					long totalLength = parseTotalLength(conn
							.getHeaderField(CONTENT_RANGE));
					// The body must not be more than the bytes still missing: with a 1000-byte
					// total and 600 on disk, at most 400 bytes are accepted.
					if ((isPlainEncoding(contentEncoding)) && (contentLength >= 0L)
							&& (contentLength <= this.resumeInfo.totalLength
									- this.partFile.length())
							&& (totalLength == this.resumeInfo.totalLength)) {
						// A mismatch counts only when both the reply and the stored record carry
						// the same validator.
						if (((etag != null) && (this.resumeInfo.hasEtag)
								&& (!etag.equals(this.resumeInfo.etag)))
								|| ((lastModified != null)
										&& (this.resumeInfo.hasLastModified)
										&& (!lastModified
										.equals(this.resumeInfo.lastModified)))) {
							valid = false;
						}
					} else {
						valid = false;
					}

					// A mismatch discards both files so the next attempt downloads in full, and
					// the exception makes RequestWorker retry.
					if (!valid) {
						this.infoFile.delete();
						this.partFile.delete();
						throw new IOException("");
					}
					output = new FileOutputStream(this.partFile, true);
					this.downloadedLength = this.partFile.length();
					replaceTarget = true;
				} else {
					// A 206 without a resume request appends straight to an existing target file,
					// and replaceTarget is false so nothing is renamed.
					if ((this.targetFile.exists()) && (this.targetFile.isFile())) {
						output = new FileOutputStream(this.targetFile, true);
						this.downloadedLength = this.targetFile.length();
						replaceTarget = false;
					} else {
						throw new IOException("");
					}
				}
			} else {
				if (responseCode != HttpURLConnection.HTTP_OK)
					replaceTarget = true;
				else {
					// A full 200 reply means the server ignored the range, so the old partial
					// state is dropped before writing from byte zero.
					if (this.resuming) {
						this.resuming = false;
						this.resumeInfo = null;
						this.partFile.delete();
						this.infoFile.delete();
					}

					// A resume record is kept only when the body length is known, the stored bytes
					// will match the wire bytes, and the server sent an MD5 or an ETag for a later
					// If-Range.
					if ((this.resumable)
							&& ((isPlainEncoding(contentEncoding)) || (!this.decodeContent))
							&& (contentLength > 0L)
							&& (((md5 != null) && (md5.length() > 0))
							|| ((etag != null) && (etag.length() > 0)))) {
						this.resumeInfo = new ResumeInfo(this);
						this.resumeInfo.url = this.url;
						this.resumeInfo.hasLastModified = ((lastModified != null) && (lastModified
								.length() > 0));
						this.resumeInfo.lastModified = lastModified;
						this.resumeInfo.hasMd5 = ((md5 != null) && (md5.length() > 0));
						this.resumeInfo.md5 = md5;
						this.resumeInfo.hasEtag = ((etag != null) && (etag.length() > 0));
						this.resumeInfo.etag = etag;
						this.resumeInfo.totalLength = contentLength;

						// store the resume info so an interrupted download can continue
						ResumeInfo info = this.resumeInfo;
						// The fields go in a fixed order: header, URL, total length, and then a
						// flag and a string each for Last-Modified, MD5 and ETag.
						File file = info.owner.infoFile;
						try {
							GrowableByteBuffer buffer = new GrowableByteBuffer();
							buffer.writeString(INFO_HEADER, 1);
							buffer.writeString(info.url, 2);
							buffer.writeLong(info.totalLength);
							buffer.writeInt(info.hasLastModified ? 1 : 0);
							buffer.writeString(info.hasLastModified ? info.lastModified : "", 2);
							buffer.writeInt(info.hasMd5 ? 1 : 0);
							buffer.writeString(info.hasMd5 ? info.md5 : "", 2);
							buffer.writeInt(info.hasEtag ? 1 : 0);
							buffer.writeString(info.hasEtag ? info.etag : "", 2);
							CryptoUtil.writeToFile(buffer.toByteArray(), file);
						} catch (Exception e) {
							// A record that fails to write is deleted, so no half-written record
							// is left for a later resume.
							file.delete();
						}
					}

					// Without the append flag this truncates the part file, so the body starts at
					// offset zero.
					output = new FileOutputStream(this.partFile);
					this.downloadedLength = 0L;
					replaceTarget = true;
				}
			}

			InputStream rawInput = conn.getInputStream();
			InputStream decodedInput;
			// A stream that the connection has already decoded is used as is, so it is never
			// wrapped a second time.
			if (!(rawInput instanceof GZIPInputStream)
					&& !rawInput.getClass().getName().equals(INFLATER_CLASS)) {
				if ((contentEncoding != null) && (this.decodeContent)) {
					String encoding = contentEncoding.trim().toLowerCase(Locale.ENGLISH);
					if (encoding.equals(GZIP)) {
						decodedInput = new GZIPInputStream(rawInput);
					} else if (encoding.equals(DEFLATE)) {
						try {
							// Reflection on INFLATER_CLASS builds the deflate decoder, and any
							// failure there becomes an IOException.
							decodedInput = (InputStream) Class.forName(INFLATER_CLASS)
									.getConstructor(InputStream.class)
									.newInstance(rawInput);
						} catch (Exception e) {
							throw new IOException("");
						}
					} else {
						// Only the identity encoding passes through undecoded; any other unknown
						// encoding fails the response.
						if (!encoding.equals(IDENTITY)) {
							throw new IOException("");
						}
						decodedInput = null;
					}
				} else {
					decodedInput = null;
				}
			} else {
				decodedInput = rawInput;
			}
			// Raw bytes with a known length are copied up to that length, while a decoded or
			// unknown-length body is copied until the stream ends.
			if ((contentLength >= 0L) && (decodedInput == null)) {
				StreamCopier.copy(rawInput, contentLength, output,
						4096, new LengthProgress(this));
			} else {
				input = (decodedInput != null) ? decodedInput : rawInput;
				StreamCopier.copy(input, output, 4096,
						new StreamProgress(this));
			}

			// The stream is closed before the rename, and output is set to null so the catch block
			// does not close it a second time.
			output.close();
			output = null;

			// The target file is deleted first so that renameTo can take its name.
			if (replaceTarget) {
				this.targetFile.delete();
				this.partFile.renameTo(this.targetFile);
			}

			// After a complete download the resume record is no longer needed.
			this.infoFile.delete();
		} catch (Throwable e) {
			// On failure both streams are closed, but the part and info files are kept for a later
			// resume.
			if (output != null)
				try {
					output.close();
				} catch (Exception closeError) {
				}
			if (input != null)
				try {
					input.close();
				} catch (Exception closeError) {
				}
			throw sneakyThrow(e);
		}
		if (input != null)
			try {
				input.close();
			} catch (Exception e) {
			}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
