/*
 * The view indexer that CodelessSessionManager keeps as its sensor listener once a session starts.
 */
package codeless

class IndexingManager
