package com.belsanex.cn.ganga.download;

import com.belsanex.cn.ganga.utils.Utils;

import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaseResponseHandler implements ResponseHandler {
  public static final String CONTENT_RANGE =
      Utils.decode(new byte[] {});

  public static final String LAST_MODIFIED =
      Utils.decode(new byte[] {});

  static {
      Utils.decode(new byte[] {});
      Utils.decode(new byte[] {});
  }

  public static final String RANGE =
      Utils.decode(new byte[] {});

  public static final String RANGE_PREFIX =
      Utils.decode(new byte[] {});

  public static final String BYTES_UNIT =
      Utils.decode(new byte[] {});

  public static final String IF_RANGE =
      Utils.decode(new byte[] {});

  public static final String GZIP =
      Utils.decode(new byte[] {});

  public static final String ETAG =
      Utils.decode(new byte[] {});
  public static final String IDENTITY =
      Utils.decode(new byte[] {});
  public static final String DEFLATE =
      Utils.decode(new byte[] {});

  public static final String INFLATER_CLASS =
      Utils.decode(new byte[] {});

  public static final String CONTENT_MD5 =
      Utils.decode(new byte[] {});


  @Override
  public void prepare(HttpURLConnection conn, HttpRequest req, URL url) {
      // nothing
  }

  @Override
  public void onResponse(HttpURLConnection conn) {
      // nothing
  }

}
