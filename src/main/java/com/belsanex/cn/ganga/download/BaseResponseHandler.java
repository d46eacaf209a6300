/*
 * Supplies response handlers with shared header-name and content-encoding constants and with empty
 * prepare and onResponse steps, so a subclass overrides only the step it needs. Each constant is
 * built once by Utils.decode from a byte array when the class is initialized. FileResponseHandler
 * uses these constants through inheritance when it sets request headers and reads response
 * headers.
 */
package com.belsanex.cn.ganga.download;

import com.belsanex.cn.ganga.utils.Utils;

import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaseResponseHandler implements ResponseHandler {
  public static final String CONTENT_RANGE =
      Utils.decode(new byte[] {67, 111, 110, 116, 101, 110, 116, 45, 82, 97, 110, 103, 101});

  public static final String LAST_MODIFIED =
      Utils.decode(new byte[] {76, 97, 115, 116, 45, 77, 111, 100, 105, 102, 105, 101, 100});

  public static final String RANGE =
      Utils.decode(new byte[] {82, 97, 110, 103, 101});

  public static final String RANGE_PREFIX =
      Utils.decode(new byte[] {98, 121, 116, 101, 115, 61});

  public static final String BYTES_UNIT =
      Utils.decode(new byte[] {98, 121, 116, 101, 115});

  public static final String IF_RANGE =
      Utils.decode(new byte[] {73, 102, 45, 82, 97, 110, 103, 101});

  public static final String GZIP =
      Utils.decode(new byte[] {103, 122, 105, 112});

  public static final String ETAG =
      Utils.decode(new byte[] {69, 84, 97, 103});
  public static final String IDENTITY =
      Utils.decode(new byte[] {105, 100, 101, 110, 116, 105, 116, 121});
  public static final String DEFLATE =
      Utils.decode(new byte[] {100, 101, 102, 108, 97, 116, 101});

  /**
   * INFLATER_CLASS is used in two ways: as a class name to load by reflection, and as a name to
   * compare with a stream's runtime class.
   */
  public static final String INFLATER_CLASS =
      Utils.decode(new byte[] {106, 97, 118, 97, 46, 117, 116, 105, 108, 46, 122, 105, 112, 46, 73, 110, 102, 108, 97, 116, 101, 114, 73, 110, 112, 117, 116, 83, 116, 114, 101, 97, 109});

  public static final String CONTENT_MD5 =
      Utils.decode(new byte[] {67, 111, 110, 116, 101, 110, 116, 45, 77, 68, 53});


  /**
   * RequestWorker calls this before headers are applied and before the connection opens, so any
   * request property set here is still accepted; the empty body adds nothing.
   */
  @Override
  public void prepare(HttpURLConnection conn, HttpRequest req, URL url) {
      // nothing
  }

  /**
   * RequestWorker calls this only for a 200 or 206 response; the empty body leaves the response
   * stream unread.
   */
  @Override
  public void onResponse(HttpURLConnection conn) {
      // nothing
  }

}
