/*
 * Marker type that gives ContextProvider the name DoubleCheck implements; it adds no members.
 */
package app.di;

import inject.ContextProvider;

public interface ScopedProvider extends ContextProvider {
}
