/*
 * Holds the query fields for a paged ranked-books request, and turns a word-count choice index
 * into matching lower and upper word-count bounds.
 */
package com.teltavik.reader.main.mvvm.net.request

data class BlYWRankBooksParams(  var brtype:Int? = null,
                                 var page: Int = 0,
                                 var pageSize: Int = 10,
                                 var ctype: Int? = null,
                                 var status: Int? = null,
                                 var category: String? = null,
                                 var wordCountLower: Int? = null,
                                 var wordCountUpper: Int? = null,
                                 var numberPosition: Int? = null // 字数
) {
    /**
     * Records the chosen index, then overwrites both bounds, so any bounds left from an earlier
     * call are always replaced.
     */
    fun setWordCount(numberPosition :Int?){
        // Bounds are plain word counts: this is 3,000,000 and the next is 1,000,000.
        val w100 = 300 * 10000
        val w200 = 100 * 10000
        this.numberPosition = numberPosition
        when(numberPosition){
            0 ->{
                wordCountLower = null
                wordCountUpper = null
            }
            1 ->{
                wordCountLower = null
                wordCountUpper = w200
            }
            // Example: index 2 gives lower 1,000,000 and upper 3,000,000.
            2 ->{
                wordCountLower = w200
                wordCountUpper = w100
            }
            3 ->{
                wordCountLower = w100
                wordCountUpper = null
            }
            else ->{
                // A null or unknown index clears both bounds, the same as index 0.
                wordCountLower = null
                wordCountUpper = null
            }
        }
    }
}
