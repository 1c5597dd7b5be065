package com.teltavik.reader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the host, with the manifest's content providers created before the Application, as Android does
 * (androidx.startup's initializers, Firebase's start-up provider). Robolectric can do so but leaves it off.
 */
public class HostRunner extends RobolectricTestRunner {
  public HostRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
    environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
    super.beforeTest(sandbox, method, bootstrappedMethod);
    // Android runs each start in a fresh process; Robolectric keeps the class loader, so TheRouter would keep the
    // first test's Application as its context. Its provider sets it only once: point it at this test's.
    ClassLoader loader = sandbox.getRobolectricClassLoader();
    Object app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
    loader.loadClass("com.therouter.InnerTheRouterContentProviderKt")
        .getMethod("setContext", loader.loadClass("android.content.Context")).invoke(null, app);
  }

  /** Runs the main looper until the condition holds (work on background threads posts back to it), at most 10 s. */
  public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }
}
