/*
 * Caches an episode cell's number text and playing icon, looked up once by id, so EpisodeAdapter
 * can rebind without repeated findViewById calls.
 */
package app.drama

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R

class PlayingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val episodeNumber: TextView = view.requireViewById(R.id.tvNum)
    val playingIcon: ImageView = view.requireViewById(R.id.ivPlaying)
}
