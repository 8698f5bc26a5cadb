/*
 * Produces the signature value that the request services pass with each call: an HMAC-SHA256 over
 * a fixed string built from method, content type, date and path, keyed with the secret. One lazily
 * created shared instance holds the key id, secret and content type, which the BaseService setters
 * fill. sign reads whatever they hold at call time, so the secret and key id must be set before
 * the first request.
 */
package it.dalvara.mosaiclibrary.auth;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {

  private static RequestSigner instance = null;
  private String secretKey;
  private String keyAccessId;
  private String contentType;

  public RequestSigner() {
  }

  public static RequestSigner getInstance() {
    if (instance == null) {
      instance = new RequestSigner();
    }
    return instance;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setSecretAccessKey(String secret) {
    this.secretKey = secret;
  }

  public void setKeyAccessId(String keyId) {
    this.keyAccessId = keyId;
  }

  public String sign(String headerDate, String resourcePath) {

    String signature = "";
    String encoded = "";

    String sigAlg = "SHA256";
    String hmac = "hmac" + sigAlg;

    // Five lines joined by newlines with no trailing one: POST, an empty line, the content type,
    // the date, the path. For the XML services the third line is text/xml;charset=UTF-8.
    String stringToSign = "POST\n" +
        "\n" +
        contentType + "\n" +
        headerDate + "\n" +
        resourcePath;

    try {
      encoded = new String(stringToSign.getBytes("ASCII"));
    } catch (UnsupportedEncodingException e) {
      e.getStackTrace();
    }

    Mac mac = null;
    try {
      mac = Mac.getInstance(hmac);
      // Needs setSecretAccessKey to have been called; a null secret throws NullPointerException
      // here, which none of the catch clauses handle.
      SecretKeySpec secret = new SecretKeySpec(secretKey.getBytes(), hmac);
      mac.init(secret);
      try {
        byte[] digest = mac.doFinal(encoded.getBytes());
        signature = Base64.encodeToString(digest, Base64.NO_WRAP);
      } catch (IllegalStateException ex) {
        ex.getStackTrace();
      }
    } catch (NoSuchAlgorithmException e) {
      e.getStackTrace();
    } catch (InvalidKeyException e) {
      e.getStackTrace();
    }

    // Result has the form keyId:base64; if a crypto step throws, signature stays empty and the
    // value ends with the colon.
    return keyAccessId + ":" + signature;

  }

}
