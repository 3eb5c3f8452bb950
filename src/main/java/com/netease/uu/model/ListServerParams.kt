/*
 * Holds the paging position and ranking-algorithm details of a server list, filled from JSON
 * through Gson keys and passed between Android components as a Parcel. isValid asks DataChecks
 * about the three string fields and about the nested Algorithm list, and leaves page and pageCount
 * unchecked. writeToParcel writes the fields in a fixed order, followed by a count and then the
 * nested records. createFromParcel must read back in exactly that order, or every later value
 * shifts.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.ps.framework.network.Validatable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

data class ListServerParams(
    @JsonKey("list_page")
    @JsonField
    val page: Int,

    @JsonKey("list_page_count")
    @JsonField
    val pageCount: Int,

    @JsonKey("trace_id")
    @JsonField
    val traceId: String,

    @JsonKey("list_algorithm")
    @JsonField
    val listAlgorithm: String,

    @JsonKey("list_algorithm_version")
    @JsonField
    val listAlgorithmVersion: String,

    @JsonKey("list_algorithm_all")
    @JsonField
    val listAlgorithmAll: List<Algorithm>
) : Validatable, Parcelable {
    override fun isValid()
        = DataChecks.allNotEmpty(traceId, listAlgorithm, listAlgorithmVersion) && DataChecks.allValid(listAlgorithmAll)


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(page)
            writeInt(pageCount)
            writeString(traceId)
            writeString(listAlgorithm)
            writeString(listAlgorithmVersion)
            // The size goes first so that createFromParcel knows how many Algorithm records
            // follow. Each record is written inline by its own writeToParcel, so no class name
            // goes into the parcel.
            writeInt(listAlgorithmAll.size)
            for (algorithm in listAlgorithmAll) {
                algorithm.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListServerParams> {
        override fun createFromParcel(parcel: Parcel): ListServerParams {
            val page = parcel.readInt()
            val pageCount = parcel.readInt()
            // The properties are non-null, so a null read here fails with a NullPointerException
            // instead of building the object.
            val traceId = parcel.readString()!!
            val listAlgorithm = parcel.readString()!!
            val listAlgorithmVersion = parcel.readString()!!
            val len = parcel.readInt()
            // For example, a written size of 2 leads to two Algorithm reads, and each read takes
            // two strings from the parcel.
            val algorithms = ArrayList<Algorithm>(len)
            for (i in 0 until len) {
                algorithms.add(Algorithm.CREATOR.createFromParcel(parcel))
            }
            return ListServerParams(page, pageCount, traceId, listAlgorithm, listAlgorithmVersion, algorithms)
        }

        override fun newArray(size: Int): Array<ListServerParams?> {
            return arrayOfNulls(size)
        }
    }

    data class Algorithm(
        @JsonKey("list_algorithm")
        @JsonField
        val listAlgorithm: String,

        @JsonKey("list_algorithm_version")
        @JsonField
        val listAlgorithmVersion: String
    ) : Validatable, Parcelable {
        override fun isValid()= DataChecks.allNotEmpty(listAlgorithm, listAlgorithmVersion)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(listAlgorithm)
                writeString(listAlgorithmVersion)
            }
        }

        override fun describeContents(): Int {
            return 0
        }


        companion object CREATOR : Parcelable.Creator<Algorithm> {
            override fun createFromParcel(parcel: Parcel): Algorithm {
                // The arguments are read in write order, listAlgorithm first and then its version.
                // A null for either one throws.
                return Algorithm(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Algorithm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
