/*
 * A book of a channel list: com.teltavik.reader.main.mvvm.book.model.BlBookInfo.
 */
package book.channel.ui

typealias BlBookInfo = com.teltavik.reader.main.mvvm.book.model.BlBookInfo
