/*
 * Small app callbacks under this name (not part of Gson), the kind picking which. Kinds 10 and 15
 * are the comment editors' sheet callbacks, which BottomSheetBuilder and BottomSheetHelper only
 * keep; they carry no action. Kind 13 hears the debug page's ad inspector close, and does nothing.
 */
package com.google.gson.internal

class c_2(@JvmField val kind: Int) : com.google.android.gms.ads.OnAdInspectorClosedListener {
    override fun onAdInspectorClosed(error: com.google.android.gms.ads.AdInspectorError?) {}
}
