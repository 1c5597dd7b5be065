package com.therouter;

import java.util.LinkedList;

/** TheRouter's entry points as the app calls them. */
public final class c_2 {
    private c_2() {}

    /** TheRouter's autowired-parser list. */
    public static final LinkedList a_4 = TheRouter.getParserList();

    public static void a(android.content.Context context) {
        TheRouter.init(context);
    }

    public static void b(String taskName) {
        TheRouter.runTask(taskName);
    }
}
