/*
 * A task's successful outcome carrying its data.
 */
package com.teltavik.reader.libraries.support.libcomm.parser

class BlDataResult<T>(val data: T) : BlResult()
