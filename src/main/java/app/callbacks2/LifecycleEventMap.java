/*
 * Maps each Lifecycle.Event ordinal to a small switch index: ON_DESTROY to 1, ON_RESUME to 2,
 * ON_PAUSE to 3, and every other event to 0.
 */
package app.callbacks2;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      int[] mapping = new int[Lifecycle.Event.values().length];
      // NoSuchFieldError is caught so that a constant missing at run time leaves its slot at 0
      // instead of failing class setup.
      try {
         mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
   }
}
