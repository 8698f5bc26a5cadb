/*
 * Holds the connection settings shared by the JSON, XML and plain services and the helpers they
 * use to build signed requests. Subclasses read the base URL, timeouts and debug flag inside
 * createService, while the key id, secret and content type are forwarded to the process-wide
 * RequestSigner. getDateHeader supplies the date string that both the header and the signature
 * must use.
 */
package it.dalvara.mosaiclibrary.service;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import it.dalvara.mosaiclibrary.auth.RequestSigner;

public abstract class BaseService {

  /**
   * Both timeouts default to 20000 and are handed to OkHttp in milliseconds.
   */
  private static final long DEFAULT_CONNECT_TIMEOUT = 20 * 1000; // milliseconds //20 seconds
  private static final long DEFAULT_READ_TIMEOUT = 20 * 1000; // milliseconds //20 seconds
  private String mBaseUrl;
  private String mContentType;
  private String mCookie;
  private long mConnectTimeout;
  private long mReadTimeout;
  private String mSiteId;
  private boolean mDebug = false;

  public BaseService() {
    super();
    mConnectTimeout = DEFAULT_CONNECT_TIMEOUT;
    mReadTimeout = DEFAULT_READ_TIMEOUT;
  }

  public BaseService(String siteId) {
    mSiteId = siteId;
    mConnectTimeout = DEFAULT_CONNECT_TIMEOUT;
    mReadTimeout = DEFAULT_READ_TIMEOUT;
  }

  public void setBaseUrl(String baseUrl) {
    this.mBaseUrl = baseUrl;
  }

  public String getBaseUrl() {
    return mBaseUrl;
  }

  /**
   * Also writes the shared signer, so the content type that gets signed is that of whichever
   * service set it last.
   */
  public void setContentType(String contentType) {
    RequestSigner.getInstance().setContentType(contentType);
    this.mContentType = contentType;
  }

  public String getContentType() {
    return mContentType;
  }

  public String getCookie() {
    return mCookie;
  }

  public void setCookie(String cookie) {
    this.mCookie = cookie;
  }

  /**
   * Null or empty input is ignored, keeping the previous cookie.
   */
  public void setCookieIfNotEmpty(String cookie) {
    if (cookie != null && !cookie.equals("")) {
      setCookie(cookie);
      Log.i("ServiceGenerator", "Cookie added");
    }
  }

  /**
   * Only forwarded to the signer; no copy is kept in this object.
   */
  public void setKeyAccessId(String keyAccessId) {
    RequestSigner.getInstance().setKeyAccessId(keyAccessId);
  }

  public void setSecretAccessKey(String secretKey) {
    RequestSigner.getInstance().setSecretAccessKey(secretKey);
  }

  public void setConnectTimeout(long timeout) {
    this.mConnectTimeout = timeout;
  }

  public long getConnectTimeout() {
    return mConnectTimeout;
  }

  public void setReadTimeout(long timeout) {
    this.mReadTimeout = timeout;
  }

  public long getReadTimeout() {
    return mReadTimeout;
  }

  public void setDebuggable(boolean debug) {
    this.mDebug = debug;
  }

  public boolean isDebug() {
    return mDebug;
  }

  /**
   * US locale keeps weekday and month names as English abbreviations, and the literal GMT suffix
   * is appended; a new formatter per call avoids sharing a SimpleDateFormat across threads.
   */
  protected String getDateHeader() {
    SimpleDateFormat dateFormat =
        new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss", Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    return dateFormat.format(new Date()) + " GMT";
  }

  protected String getSiteId() {
    return mSiteId;
  }

  /**
   * Each subclass narrows the return type to its own Retrofit interface.
   */
  public abstract Object createService();
}
