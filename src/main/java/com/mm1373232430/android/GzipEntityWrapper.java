package com.mm1373232430.android;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * Wraps an entity so that its content is read through gzip decompression.
 */
class GzipEntityWrapper extends HttpEntityWrapper {
  public GzipEntityWrapper(HttpEntity entity) {
    super(entity);
  }

  @Override
  public InputStream getContent() {
    try {
      return new GZIPInputStream(wrappedEntity.getContent());
    } catch ( Throwable e) {
      throw rethrow(e);
    }
  }

  public long getContentLength() {
    return -1;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
