/*
 * Robolectric test of CommentsActivity against the backend that DetailsTestBase records requests
 * to. It lists the seeded comment of movie 101, checks that a blank message is not posted, posts a
 * real one that appears on top, and then dislikes the seeded comment with D-pad keys. The steps
 * share one activity, so their order matters.
 */
package app.detail

import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.detail.CommentsActivity

@RunWith(RobolectricTestRunner::class)
class CommentsTest : DetailsTestBase() {

    @Test
    fun commentsAreListedPostedAndRatedAndAnEmptyOneIsNotSent() {
        // The title extra shows up in the screen's heading.
        val activity = launch(CommentsActivity::class.java, intent(CommentsActivity::class.java, "movie_id" to 101, "movie_title" to "Тихая гавань"))
        val list = activity.findViewById<RecyclerView>(R.id.comments_list)
        // Waits for one row in the adapter and one laid-out child, since getChildAt(0) needs the
        // bound view.
        waitFor("comments") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals("Comments — Тихая гавань", activity.findViewById<android.widget.TextView>(R.id.comments_title).text.toString())
        assertTrue(list.getChildAt(0).texts().containsAll(listOf("Отличный фильм!", "Replies: 1", "1", "0")))

        val input = activity.findViewById<EditText>(R.id.comment_input)
        val send = activity.findViewById<Button>(R.id.btn_send)
        // Whitespace only, which must not be sent.
        input.setText("   ")
        send.performClick()
        waitFor { true }
        assertFalse(requested("POST", "/movie/comment/101"))
        // The rejected send leaves the button enabled.
        assertTrue(send.isEnabled)

        input.setText("Смотрел дважды")
        send.performClick()
        // Posting is done once the new row is listed and the input has been cleared.
        waitFor("posted") { list.adapter!!.itemCount == 2 && input.text.isEmpty() }
        // The text goes out as the message parameter of the post for movie 101.
        assertEquals("Смотрел дважды", request("POST", "/movie/comment/101").param("message"))
        waitFor("shown") { list.getChildAt(0).texts().contains("Смотрел дважды") }

        // The seeded comment is now second; right marks a dislike, center sends it.
        val row = list.getChildAt(1)
        row.requestFocus()
        row.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        row.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        // Comment 91 is the seeded one; the wait needs both the request and the row's new counts.
        waitFor("rated") { requested("POST", "/comment/rate/91") && list.getChildAt(1).texts().containsAll(listOf("0", "1")) }
        // A dislike is sent as value -1.
        assertEquals("-1", request("POST", "/comment/rate/91").param("value"))
    }
}
