/*
 * Holds process-wide static state: a singleton slot left unset here, two atomic references that
 * start as null, an atomic counter that starts at zero and a shared ChapterListAction; each
 * instance carries an AdPositionManager.
 */
package app.session;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import actions.ChapterListAction;

import app.ads2.AdPositionManager;

public final class SessionHolder {
    public static SessionHolder instance;
    public static final ChapterListAction defaultAction = new ChapterListAction(3);
    public static final AtomicReference firstReference = new AtomicReference<>(null);
    public static final AtomicReference secondReference = new AtomicReference<>(null);
    public static final AtomicInteger counter = new AtomicInteger(0);
    public AdPositionManager adPositionManager;
}
