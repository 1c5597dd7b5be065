/*
 * Hands out an instance on get(): the provider contract (javax.inject.Provider) that scoped
 * providers such as app.di.ScopedProvider build on.
 */
package inject;

import javax.inject.Provider;

public interface ContextProvider<T> extends Provider<T> {
}
