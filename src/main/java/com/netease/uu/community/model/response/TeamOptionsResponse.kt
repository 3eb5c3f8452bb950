/*
 * Holds team-up option data parsed from JSON through Gson field names: a nullable game card, plus
 * a list of categories whose named options each carry a selected flag. isValid on the response and
 * on each category first prunes its nested list through DataChecks.filterValid and only then
 * answers, so checking an object changes it. All three classes are Parcelable: each parent writes
 * a count and then its children in order, and each creator must read them back in exactly that
 * sequence. selectedOptionsSummary turns the current selections into one display line.
 */
package com.netease.uu.community.model.response

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.netease.uu.model.GameInfo
import com.netease.uu.model.response.UUNetworkResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

class TeamOptionsResponse(@field:Expose @field:SerializedName("game_card") val gameCard: GameInfo?, @field:Expose @field:SerializedName("options") var optionsList: List<TeamCategory>, @field:Expose @field:SerializedName("title") var title: String?, @field:Expose @field:SerializedName("insert_game") var insertGameCard: Boolean, @field:Expose @field:SerializedName("game_card_path") var gameCardPath: String?) : UUNetworkResponse(), Parcelable {
    override fun isValid(): Boolean {
        // Reassigns optionsList to whatever DataChecks.filterValid returns, so later reads such as
        // selectedOptionsSummary see only the categories it kept.
        optionsList = DataChecks.filterValid(optionsList, "无效的组队信息类别：")
        // Validity depends only on the game card: a missing card counts as valid and a present one
        // must pass its own isValid; the options list never affects the result, even if it is left
        // empty.
        return gameCard == null || gameCard.isValid()
    }

    override fun toString(): String {
        return "TeamOptionsResponse(gameCard=$gameCard, optionsList=$optionsList, title=$title, insertGameCard=$insertGameCard, gameCardPath=$gameCardPath)"
    }

    class TeamCategory(@field:Expose @field:SerializedName("title") val title: String, @field:Expose @field:SerializedName("options") var options: List<TeamOptions>) : Validatable, Parcelable {
        override fun isValid(): Boolean
            {
                // Options are pruned before the title is checked, so the filter runs even when the
                // category is then judged invalid.
                options = DataChecks.filterValid(options, "无效的组队信息：")
                // A category with a non-empty title passes even if no options survive the filter.
                return DataChecks.isNotEmpty(title)
            }

        override fun toString(): String {
            return "TeamCategory(title=$title, options=$options)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeamCategory) return false
            val that = other
            if (title != that.title) return false
            // List equality compares options element by element in order, so the same options in a
            // different order make the categories unequal.
            if (options != that.options) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + options.hashCode()
            return result
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            // The size is written before the options so the creator knows how many TeamOptions to
            // read; this order must match createFromParcel.
            out.writeInt(options.size)
            for (`option` in options) {
                `option`.writeToParcel(out, flags)
            }
        }

        object TeamCategoryCreator : Creator<TeamCategory> {
            override fun createFromParcel(`in`: Parcel): TeamCategory {
                // Fields are read in the order writeToParcel wrote them; the !! throws if the
                // parcel holds null where the title belongs.
                val title = `in`.readString()!!
                val n = `in`.readInt()
                val options = ArrayList<TeamOptions>(n)
                for (i in 0 until n) {
                    options.add(TeamOptions.CREATOR.createFromParcel(`in`))
                }
                return TeamCategory(title, options)
            }

            override fun newArray(size: Int): Array<TeamCategory?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<TeamCategory> = TeamCategoryCreator
        }
    }

    class TeamOptions(@field:Expose @field:SerializedName("name") val name: String, @field:Expose @field:SerializedName("selected") var selected: Boolean) : Validatable, Parcelable {
        override fun toString(): String {
            return "TeamOptions(name=$name, selected=$selected)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeamOptions) return false
            val that = other
            if (name != that.name) return false
            if (selected != that.selected) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            // The selected flag folds in as 1 or 0, built from the same two fields that equals
            // compares.
            result = 31 * result + (if (selected) 1 else 0)
            return result
        }

        /**
         * Validity depends only on the name; the selected flag plays no part.
         */
        override fun isValid(): Boolean
            = DataChecks.isNotEmpty(name)

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            // The boolean travels as an int, 1 or 0, and createFromParcel treats any non-zero
            // value as true.
            out.writeInt(if (selected) 1 else 0)
        }

        object TeamOptionsCreator : Creator<TeamOptions> {
            override fun createFromParcel(`in`: Parcel): TeamOptions {
                return TeamOptions(`in`.readString()!!, `in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<TeamOptions?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<TeamOptions> = TeamOptionsCreator
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Joins, in list order, the name of the first selected option in each category, with " | "
     * between names.
     */
    fun selectedOptionsSummary(): String {
        val sb = StringBuilder()
        for (category in optionsList) {
            // every category is expected to have a selected option
            val `option` = category.options.first { it.selected }
            sb.append(`option`.name)
            sb.append(" | ")
        }
        // Strips the trailing separator. With selections "Solo" and "Ranked" the builder holds
        // "Solo | Ranked | ", and cutting the last three characters leaves "Solo | Ranked". An
        // empty optionsList leaves length 0, so nothing is deleted and an empty string is
        // returned.
        if (sb.length >= 3) {
            sb.delete(sb.length - 3, sb.length)
        }
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamOptionsResponse) return false
        val that = other
        if (gameCard != that.gameCard) return false
        // gameCard is compared with !=, which tolerates null on either side; optionsList is
        // compared category by category in order.
        if (optionsList != that.optionsList) return false
        if (title != that.title) return false
        if (insertGameCard != that.insertGameCard) return false
        if (gameCardPath != that.gameCardPath) return false
        return true
    }

    override fun hashCode(): Int {
        // Each nullable field contributes 0 when null, mirroring the null-tolerant comparisons in
        // equals.
        var result = gameCard?.hashCode() ?: 0
        result = 31 * result + optionsList.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (if (insertGameCard) 1 else 0)
        result = 31 * result + (gameCardPath?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 1 or 0 marker comes before the optional game card so the creator can tell whether
        // GameInfo data follows.
        if (gameCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            gameCard.writeToParcel(out, flags)
        }
        // Categories are written as a count followed by each category's own layout, which nests
        // its options the same way.
        out.writeInt(optionsList.size)
        for (category in optionsList) {
            category.writeToParcel(out, flags)
        }
        // These trailing fields follow the nested lists, so any reordering here must be mirrored
        // in TeamOptionsResponseCreator.
        out.writeString(title)
        out.writeInt(if (insertGameCard) 1 else 0)
        out.writeString(gameCardPath)
    }

    object TeamOptionsResponseCreator : Creator<TeamOptionsResponse> {
        override fun createFromParcel(`in`: Parcel): TeamOptionsResponse? {
            // The presence marker is read first, and a GameInfo is read only when it is non-zero,
            // which keeps the read position aligned with what writeToParcel emitted.
            val hasGameCard = `in`.readInt() != 0
            val gameInfo = if (hasGameCard) GameInfo.CREATOR.createFromParcel(`in`) else null
            val n = `in`.readInt()
            val optionsList = ArrayList<TeamCategory>(n)
            for (i in 0 until n) {
                optionsList.add(TeamCategory.CREATOR.createFromParcel(`in`))
            }
            // title and gameCardPath are read back as nullable strings, matching their nullable
            // constructor types.
            val title = `in`.readString()
            val insertGame = `in`.readInt() != 0
            val gameCardPath = `in`.readString()
            return TeamOptionsResponse(gameInfo, optionsList, title, insertGame, gameCardPath)
        }

        override fun newArray(size: Int): Array<TeamOptionsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<TeamOptionsResponse> = TeamOptionsResponseCreator
    }
}
