/*
 * What the reader's page layout is showing, which decides how it takes page-turn gestures: a
 * normal page or an ad page.
 */
package app.reader.anim

enum class BlockType {
    DEFAULT,
    AD
}
