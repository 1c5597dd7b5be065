/*
 * Produces one of two results on demand. Case 0 gives a new AdapterRegistry bound to the given ad
 * position manager. Any other case gives a warning that an already-initialized SDK ignores a new
 * configuration, quoting the manager's repository.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;

import mix.adapter.AdapterRegistry;

public final class SdkInitSupplier implements Function0 {
    public final int caseId;

    public final AdPositionManager manager;

    public SdkInitSupplier(AdPositionManager manager, int caseId) {
        this.caseId = caseId;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return new AdapterRegistry(this.manager);
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("SDK already initialized with configuration: ");
                // The repository is appended through its string form, so a null repository prints
                // as "null".
                sb2.append(this.manager.repository);
                sb2.append(". Ignoring the provided initialization configuration.");
                return sb2.toString();
        }
    }
}
