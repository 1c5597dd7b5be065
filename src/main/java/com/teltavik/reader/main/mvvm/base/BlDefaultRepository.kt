/*
 * Repository for screens that need nothing beyond the shared API access of BlBaseRepository.
 */
package com.teltavik.reader.main.mvvm.base

class BlDefaultRepository : BlBaseRepository()
