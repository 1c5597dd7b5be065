/*
 * Declares an empty interface; having no members, it can only serve as a type.
 */
package androidx.compose.material3.pulltorefresh;

public interface i {
}
