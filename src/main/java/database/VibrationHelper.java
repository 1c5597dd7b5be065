/*
 * Triggers a short vibration on the device's default vibrator, choosing how to get the vibrator
 * and which vibrate call to use by Android version. A null context does nothing.
 */
package database;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

public final class VibrationHelper{
    public static void vibrate(Context context){
        if(context != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            Vibrator defaultVibrator = null;
            // From API 31 the vibrator comes from VibratorManager; earlier versions read the
            // vibrator system service and check its type before casting.
            if(sdkInt >= 31) {
                VibratorManager vibratorManager = context.getSystemService(VibratorManager.class);
                if(vibratorManager != null) {
                    defaultVibrator = vibratorManager.getDefaultVibrator();
                }
            } else {
                Object systemService = context.getSystemService("vibrator");
                if(systemService instanceof Vibrator) {
                    defaultVibrator = (Vibrator) systemService;
                }
            }
            if(defaultVibrator != null){
                // Any exception thrown while vibrating is caught and ignored, so callers never see
                // it.
                try{
                    // API 26 and later pass the value from retrofit2.b_2.k(); older versions use
                    // the millisecond overload with 30 ms.
                    if(sdkInt >= 26){
                        defaultVibrator.vibrate(retrofit2.b_2.k());
                    }else{
                        defaultVibrator.vibrate(30L);
                    }
                }catch (Exception unused){
                }
            }

        }
    }
}
