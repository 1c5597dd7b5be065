/*
 * Empty final subclass adding nothing to BlBaseRepository's inherited behaviour.
 */
package app.api;

import com.teltavik.reader.main.mvvm.base.BlBaseRepository;

public final class BlAppRepository2 extends BlBaseRepository {
}
