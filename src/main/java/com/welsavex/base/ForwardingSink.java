/*
 * Subclasses supply the rest of the OutputSink methods; flush and close go straight to the
 * delegate fixed at construction.
 */
package com.welsavex.base;

import java.io.IOException;

/**
 * A {@link OutputSink} which forwards calls to another.
 */
public abstract class ForwardingSink implements OutputSink {
  public final OutputSink delegate;

  public ForwardingSink(OutputSink delegate) {
    this.delegate = delegate;
  }

  @Override
  public void flush() {
    delegate.flush();
  }

  @Override
  public void close() throws IOException {
    delegate.close();
  }
}
