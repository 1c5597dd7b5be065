/*
 * An event on the drama player's event flow: orientation requests, next/previous requests and
 * the episode to play.
 */
package app.drama2

interface DramaEvent2
