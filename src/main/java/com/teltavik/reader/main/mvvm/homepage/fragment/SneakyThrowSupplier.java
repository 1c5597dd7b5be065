/*
 * Invoking INSTANCE always fails: invoke throws a plain checked Exception, which escapes
 * undeclared through the unchecked generic cast in sneakyThrow. Callers of this Function0
 * therefore never get a return value.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import kotlin.jvm.functions.Function0;

public final class SneakyThrowSupplier implements Function0 {
    public static final SneakyThrowSupplier INSTANCE = new SneakyThrowSupplier();

    @Override
    public final Object invoke() {
        try {
            throw new Exception();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
