/*
 * The context a toast's view is given by SafeToast: the app context, so the view holds no activity.
 */
package toast

import android.content.Context
import android.content.ContextWrapper

class SafeToastContext(base: Context) : ContextWrapper(base)
