/*
 * Builds one of three log strings about a GroupScope lazily, chosen by id when invoked.
 */
package app.scope;

import ads.util.InternalUtilsKt;
import app.layout.ComposeUtils;

import kotlin.jvm.functions.Function0;

public final class ScopeLogMessage implements Function0 {
    public final int id;
    public final IdleTimeoutScope scope;

    public ScopeLogMessage(IdleTimeoutScope scope, int i) {
        this.id = i;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 prints activeJobs directly, id 1 passes its get() value to withPrefix, and every
        // other id names the recycled group.
        switch (this.id) {
            case 0:
                return "Active jobs: " + this.scope.getActiveCount();
            case 1:
                return InternalUtilsKt.appendInt(this.scope.getActiveCount().get(), "Active jobs: ");
            default:
                return ComposeUtils.concatThree("Recycled scope for group '", this.scope.getGroupName(), "'");
        }
    }
}
