package com.teltavik.reader;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the backend stand-in (stubs/server) on a free localhost port, once per class loader, and points the app's
 * API base URL (system property reader.api.base, read once by ApiClient) at it. Call it before the Application starts.
 */
public final class TestBackend {
  private static String base;

  private TestBackend() {}

  public static synchronized String start() {
    if (base == null) {
      try {
        HttpServer server = backend.Backend.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    System.setProperty("reader.api.base", base);
    return base;
  }
}
