/*
 * Narrows Closeable with a flush that declares no checked exception.
 */
package com.welsavex.base;

import java.io.Closeable;
import java.io.IOException;

/**
 * A destination for written data.
 */
public interface OutputSink extends Closeable {
  void flush();

  @Override
  void close() throws IOException;
}
