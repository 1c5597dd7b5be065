package com.teltavik.reader.mall

import android.view.View
import android.widget.TextView
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.yuewen.activity.BlYWTagsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner

/** The detail page of a search result shows the book's tags; a tap on one opens that tag's book list. */
@RunWith(HostRunner::class)
class BookDetailTagsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @Test fun detailTagOpensItsBookList() {
        val detail = Mall.detailFromSearch("robots")
        val tags = detail.mViewBinding.rvCategoryTags
        assertTrue(Mall.idleUntil { tags.adapter?.itemCount == 3 })
        // Iron Orchard's tags, as the stand-in lists them.
        assertEquals(listOf("Robots", "Farm", "Adventure"), (0 until 3).map { (Mall.row(tags, it) as TextView).text.toString() })
        Mall.row(tags, 1)!!.performClick()
        val list = Mall.next() as BlYWTagsActivity
        assertEquals("Farm", list.intent.getStringExtra("INTENT_TAG"))
        assertEquals(1, list.intent.getIntExtra("intent_ctype", 0))
        assertTrue(Mall.idleUntil { Mall.texts(list.window.decorView).contains("Iron Orchard") })
    }
}
