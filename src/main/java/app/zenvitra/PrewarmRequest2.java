/*
 * Immutable value object for an HSDP prewarm request, with equals, hashCode and toString built
 * from all four fields. The package name, referrer and extra query params must be non-null,
 * because equals, hashCode and toString dereference them, while windowToken may be null.
 */
package app.zenvitra;

import android.os.IBinder;

import java.util.Map;

/**
 * Encapsulates an HSDP prewarm request.
 */
public final class PrewarmRequest2 {
  public final String targetAppPackageName;

  public final String referrer;

  public final Map extraQueryParams;

  public final IBinder windowToken;

  public PrewarmRequest2(
      String targetAppPackageName, String referrer, Map extraQueryParams, IBinder windowToken) {
    this.targetAppPackageName = targetAppPackageName;
    this.referrer = referrer;
    this.extraQueryParams = extraQueryParams;
    this.windowToken = windowToken;
  }

  /**
   * Compares the window token last and allows both to be null, so two requests that differ only by
   * one null token are unequal.
   */
  @Override
  public boolean
  equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PrewarmRequest2) {
      PrewarmRequest2 that = (PrewarmRequest2) o;
      if (this.targetAppPackageName.equals(that.targetAppPackageName)
          && this.referrer.equals(that.referrer)
          && this.extraQueryParams.equals(that.extraQueryParams)
      ) {
        return this.windowToken == null ? that.windowToken == null : this.windowToken.equals(that.windowToken);
      }
    }
    return false;
  }

  /**
   * Multiply by 1000003 and XOR in each field in turn, starting from 1; for example, the first
   * step gives 1 × 1000003 = 1000003, which is then XORed with the package name's hash. A null
   * token adds 0, which keeps the hash consistent with equals.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.targetAppPackageName.hashCode();
    h$ *= 1000003;
    h$ ^= this.referrer.hashCode();
    h$ *= 1000003;
    h$ ^= this.extraQueryParams.hashCode();
    h$ *= 1000003;
    h$ ^= (windowToken == null) ? 0 : windowToken.hashCode();
    return h$;
  }

  /**
   * A null windowToken is printed as "null" through String.valueOf, and the label shown is
   * HsdpPrewarmRequest.
   */
  @Override
  public String toString() {
    String extraQueryParams = this.extraQueryParams.toString();
    String windowToken = String.valueOf(this.windowToken);
    return "HsdpPrewarmRequest"
        + "{"
        + "targetAppPackageName="
        + targetAppPackageName
        + ", "
        + "referrer="
        + referrer
        + ", "
        + "extraQueryParams="
        + extraQueryParams
        + ", "
        + "windowToken="
        + windowToken
        + "}";
  }
}
