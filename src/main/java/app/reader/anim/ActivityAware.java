/*
 * Something that holds the reading screen the page views belong to.
 */
package app.reader.anim;

public interface ActivityAware {
}
