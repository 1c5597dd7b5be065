/*
 * How the VIP offer shows inside ads; no screen reads it yet.
 */
package com.teltavik.reader.main.data;

public class BlVipAdInfo {
}
