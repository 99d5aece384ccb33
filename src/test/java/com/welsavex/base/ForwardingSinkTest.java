package com.welsavex.base;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardingSinkTest {
  @Test
  public void flushAndCloseReachTheDelegate() throws IOException {
    List<String> calls = new ArrayList<>();
    OutputSink delegate = new OutputSink() {
      @Override public void flush() {
        calls.add("flush");
      }

      @Override public void close() {
        calls.add("close");
      }
    };
    ForwardingSink sink = new ForwardingSink(delegate) {};
    sink.flush();
    sink.close();
    assertEquals(List.of("flush", "close"), calls);
  }
}
