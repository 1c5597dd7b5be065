/*
 * Wraps an AndroidX start-for-result contract behind Object input and output, so callers choose it
 * by a kind number; building the intent and parsing the result both go to that contract.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** Starts an activity (kind 2, input an Intent) or an intent sender (kind 3, input an IntentSenderRequest) for its ActivityResult. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class b1_2 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract delegate;

    public b1_2(int kind) {
        // Any kind other than 3, not only 2, gets the activity contract.
        delegate = kind == 3
                ? new ActivityResultContracts.StartIntentSenderForResult()
                : new ActivityResultContracts.StartActivityForResult();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // Both contracts return an ActivityResult holding the code and intent.
        return delegate.parseResult(resultCode, intent);
    }
}
