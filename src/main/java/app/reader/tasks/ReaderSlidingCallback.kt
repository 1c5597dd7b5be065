/*
 * Marks the reading screen whose page layout slides between pages (the reading activity).
 */
package app.reader.tasks

interface ReaderSlidingCallback
