/*
 * Runnable that makes its owning ServiceCallbackHandler call f() on its dispatcher, and is built
 * for the shown and dismissed events.
 */
package app.zenvitra;

public final class CallbackRunnable implements Runnable {

  public final int mode;
  public final ServiceCallbackHandler owner;

  public CallbackRunnable(ServiceCallbackHandler owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public void run() {
    // Mode 0 and every other mode both end in dispatcher.f().
    switch (mode) {
      case 0:
        owner.dispatcher.f();
        break;
      default:
        owner.dispatcher.f();
    }
  }
}
