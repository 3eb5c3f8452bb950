/*
 * Renders a header with a user's game totals: count, play count and value. Callers set
 * userGameInfo and showMyGame before binding, and onBindViewHolder reads both. The title text
 * depends on whether userId is the current account. The three numbers are formatted, or replaced
 * by dash placeholders when there is no info or when all three totals are zero.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.adapter.HeaderFooterAdapter
import com.netease.uu.common.databinding.ItemGameInfoHeaderBinding
import com.netease.uu.model.UserGameInfo
import app.image.AccountManager
import app.image.FileHtmlUtils
import app.image.NumberFormatter

class GameInfoHeaderAdapter(private val userId: String) : HeaderFooterAdapter<RecyclerView.ViewHolder>() {
    class GameInfoHeaderViewHolder(val binding: ItemGameInfoHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Shows placeholders instead of the numbers
        fun resetValues() {
            binding.gameNum.text = "-"
            binding.gamePlays.text = "-"
            binding.gameValue.text = "-"
        }
    }

    /**
     * Null means no data yet, and the header then shows placeholders.
     */
    @JvmField var userGameInfo: UserGameInfo? = null
    var showMyGame = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGameInfoHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The font is applied once at inflation, because the same views are reused on every later
        // bind.
        FileHtmlUtils.setSemiBoldFont(binding.gameNum)
        FileHtmlUtils.setSemiBoldFont(binding.gameValue)
        FileHtmlUtils.setSemiBoldFont(binding.gamePlays)
        return GameInfoHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GameInfoHeaderViewHolder).apply {
            val info = userGameInfo
            binding.tvMyGame.visibility = if (showMyGame) View.VISIBLE else View.GONE
            // Chooses between the my_game and other_game strings by asking AccountManager whether
            // userId is the signed-in user.
            binding.tvMyGame.text =
                if (AccountManager.getInstance().isCurrentUserId(userId)) binding.root.context.getString(
                    R.string.my_game
                ) else binding.root.context.getString(R.string.other_game)
            // The else branch also clears numbers left over from an earlier bind when the data is
            // reset to null.
            if (info != null) {
                binding.gameNum.text = NumberFormatter.formatNumber(info.num, false)
                binding.gamePlays.text = NumberFormatter.formatNumber(info.playNum, false)
                binding.gameValue.text = NumberFormatter.formatNumber(info.value, false)
                // Example: num 0, playNum 0 and value 0 show three dashes instead of three
                // formatted zeros. If num is 5 and the others are 0, all three formatted values
                // stay, zeros included.
                if (info.num == 0 && info.playNum == 0 && info.value == 0) resetValues()
            } else resetValues()
        }
    }
}
