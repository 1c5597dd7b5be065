package androidx.privacysandbox.ads.adservices.adid;

import java.util.concurrent.Executor;

/** An executor that runs each task at once on the calling thread. */
public final class c_2 implements Executor {
    public c_2(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
