/*
 * Shows each TipsHeaderFlagData entry as a row with the team's image and a win tick that is
 * visible only for correct tips. The adapter reads the list it was built with on every count and
 * bind, and has no method to swap it for another.
 */
package com.telrozo.core.ui.tips.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.telrozo.core.image.TeamImageManager2

import nba.live.R

class TipsHeaderItemAdapter(private val flagData: List<TipsHeaderFlagData>) : RecyclerView.Adapter<TipsHeaderItemAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return flagData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tips_header_item, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = flagData[position]

        // The image is looked up by the entry's teamId on every bind, so a recycled row always
        // shows its current entry's team.
        TeamImageManager2.getInstance().loadMedium(holder.tipsHeaderImage, data.teamId)

        if (data.isCorrectTip) {
            holder.tipsHeaderWinTick.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so rows keep the same layout
            // whether or not the tick shows.
            holder.tipsHeaderWinTick.visibility = View.INVISIBLE
        }

    }

    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val tipsHeaderImage: ImageView = view.findViewById(com.telrozo.core.R.id.team_flag)
        val tipsHeaderWinTick: ImageView = view.findViewById(com.telrozo.core.R.id.tick_team_win)

    }

}
