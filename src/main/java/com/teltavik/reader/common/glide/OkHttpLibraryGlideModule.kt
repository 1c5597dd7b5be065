/*
 * Declares a subclass that adds nothing to NavHelper.
 */
package com.teltavik.reader.common.glide

import app.zenvitra.NavHelper

abstract class OkHttpLibraryGlideModule : NavHelper() {
}
