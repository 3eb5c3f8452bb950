/*
 * Turns a PostVote into display rows, each pairing a VoteContent with flags and a 0 to 100
 * progress value. generateOptionList checks whether any choice is selected and whether time has
 * run out, passes both facts to the rows, and shortens long lists: text votes with more than four
 * choices keep three plus an all-options row, and image votes with more than two keep two.
 * getProgress computes each percentage from the choice's votes against total participants.
 */
package com.netease.uu.model

import app.image.getString

import com.netease.sj.R

class VoteOption(
    var optionContent: VoteContent,
    var hasItemSelected: Boolean = false,
    var anim: Boolean = false,
    var hasMultiOption: Boolean = false,
    var allOption: Boolean = false,
    val termination: Boolean = false,
    var progress: Int = 0
) {
    /**
     * Equality covers the content, whose data-class equals includes the mutable selected and
     * voteNum, and every flag plus progress.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoteOption) return false

        if (optionContent != other.optionContent) return false
        if (hasItemSelected != other.hasItemSelected) return false
        if (anim != other.anim) return false
        if (hasMultiOption != other.hasMultiOption) return false
        if (allOption != other.allOption) return false
        if (termination != other.termination) return false
        if (progress != other.progress) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier so equal rows hash equally;
     * progress is added as its raw Int.
     */
    override fun hashCode(): Int {
        var result = optionContent.hashCode()
        result = 31 * result + hasItemSelected.hashCode()
        result = 31 * result + anim.hashCode()
        result = 31 * result + hasMultiOption.hashCode()
        result = 31 * result + allOption.hashCode()
        result = 31 * result + termination.hashCode()
        result = 31 * result + progress
        return result
    }

    companion object {
        fun generateOptionList(postVote: PostVote): List<VoteOption> {
            // The first choice whose selected matches the SELECTED code sets hasItemSelected on
            // each real choice row built below.
            val option = postVote.choice.firstOrNull { it.selected == VoteItemState.SELECTED.value }
            val selected = option != null
            // Zero or negative remaining time marks every row as terminated, the all-options row
            // included.
            val termination = postVote.remainTimeMicros <= 0
            val optionList = ArrayList<VoteOption>()
            if (postVote.type == VoteDisplayType.TEXT.value) {
                // Example: six text choices give choices one to three plus the all-options row,
                // while exactly four choices show all four.
                if (postVote.choice.size > 4) {
                    // Long text votes show the first three options followed by an "all options" entry
                    var i = 0
                    for (optionContent in postVote.choice) {
                        // i is post-incremented, so the range check sees 0, 1 and 2 for the first
                        // three choices; later choices are walked but skipped.
                        if (i++ in 0..2) {
                            val progress =
                                getProgress(optionContent, postVote.totalParticipate)
                            optionList.add(
                                VoteOption(
                                    optionContent,
                                    hasItemSelected = selected,
                                    hasMultiOption = true,
                                    termination = termination,
                                    progress = progress
                                )
                            )
                        }
                    }
                    // The all-options entry has seq 0, unselected state, no image and zero votes,
                    // and its title is a string resource.
                    val textAll = VoteContent(
                        0,
                        getString(R.string.post_vote_all_option),
                        VoteItemState.UNSELECTED.value,
                        null,
                        0
                    )
                    // This row is never marked selected and keeps progress 0.
                    optionList.add(
                        VoteOption(
                            textAll,
                            hasItemSelected = false,
                            allOption = true,
                            hasMultiOption = true,
                            termination = termination
                        )
                    )
                } else {
                    for (optionContent in postVote.choice) {
                        val progress =
                            getProgress(optionContent, postVote.totalParticipate)
                        optionList.add(
                            VoteOption(
                                optionContent,
                                hasItemSelected = selected,
                                termination = termination,
                                progress = progress
                            )
                        )
                    }
                }
            } else {
                // Example: three image choices yield rows for the first two only, and no
                // all-options row is added here.
                if (postVote.choice.size > 2) {
                    // Image votes with more options only show the first two
                    var i = 0
                    for (optionContent in postVote.choice) {
                        if (i++ in 0..1) {
                            val progress =
                                getProgress(optionContent, postVote.totalParticipate)
                            optionList.add(
                                VoteOption(
                                    optionContent,
                                    hasItemSelected = selected,
                                    hasMultiOption = true,
                                    termination = termination,
                                    progress = progress
                                )
                            )
                        }
                    }
                } else {
                    for (optionContent in postVote.choice) {
                        val progress =
                            getProgress(optionContent, postVote.totalParticipate)
                        optionList.add(
                            VoteOption(
                                optionContent,
                                hasItemSelected = selected,
                                termination = termination,
                                progress = progress
                            )
                        )
                    }
                }
            }
            return optionList
        }

        /**
         * Returns the choice's share of total as a whole-number percentage.
         */
        fun getProgress(voteContent: VoteContent, total: Long): Int {
            // A zero total yields 0 instead of dividing by zero.
            return if (total == 0L) {
                0
            } else {
                // Counts equal to or above the total are capped at 100.
                if (total <= voteContent.voteNum) {
                    100
                } else {
                    // Rounds through "%.0f" formatting: 37 votes of 120 gives 30.83, which is
                    // formatted as "31" and parsed to 31.
                    val p =
                        java.lang.String.format(
                            "%.0f",
                            (voteContent.voteNum.toFloat() * 100 / total.toFloat())
                        )
                    p.toInt()
                }
            }
        }
    }
}
