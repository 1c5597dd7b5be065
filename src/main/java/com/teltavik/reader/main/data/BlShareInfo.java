/*
 * What a web page asks to share.
 */
package com.teltavik.reader.main.data;

public class BlShareInfo {
}
