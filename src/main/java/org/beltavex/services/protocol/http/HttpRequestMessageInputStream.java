/*
 * Servlet input stream that forwards every call to the innerIS of an HttpRequestMessageContext.
 * The field is read at each call, so the context's latest setInputStream value is used, and a
 * stream that was never set fails at first use.
 */
package org.beltavex.services.protocol.http;

import java.io.IOException;

import javax.servlet.ServletInputStream;

class HttpRequestMessageInputStream extends ServletInputStream {

  
  private final HttpRequestMessageContext requestContext;

  HttpRequestMessageInputStream(HttpRequestMessageContext requestContext) throws IOException {
    
    this.requestContext = requestContext;
  }

  @Override
  public int read() throws IOException {
    int c=this.requestContext.innerIS.read();
    return c;
  }

  @Override
  public long skip(long n) throws IOException {
    return this.requestContext.innerIS.skip(n);
  }

  @Override
  public int available() throws IOException {
    return this.requestContext.innerIS.available();
  }

  @Override
  public void close() throws IOException {
    this.requestContext.innerIS.close();
  }

  /**
   * mark and reset follow the wrapped stream, so check markSupported before relying on them.
   */
  @Override
  public synchronized void mark(int readlimit) {
    this.requestContext.innerIS.mark(readlimit);
  }

  @Override
  public synchronized void reset() throws IOException {
    this.requestContext.innerIS.reset();
  }

  @Override
  public boolean markSupported() {
    return this.requestContext.innerIS.markSupported();
  }

}
