// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.metadata;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Context context;
    private final Map<String, Object> values = new HashMap<>();
    public MetaData(Context context) { this.context = context; }
    public boolean set(String key, Object value) { values.put(key, value); return true; }
    /** Keeps the values in the app's preferences under their keys. */
    public void commit() {
        android.content.SharedPreferences.Editor e = context.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> v : values.entrySet()) e.putString(v.getKey(), String.valueOf(v.getValue()));
        e.apply();
    }
}
