/*
 * Outcome of a background task (such as a file download): either data (BlDataResult) or an error
 * (BlErrorResultOld).
 */
package com.teltavik.reader.libraries.support.libcomm.parser

abstract class BlResult
