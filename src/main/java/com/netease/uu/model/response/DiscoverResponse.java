/*
 * Gson fills the top galleries, the raw album JSON and has_next, and isValid turns each raw album
 * into the album subclass chosen by its category field. The class is Parcelable, and copy builds
 * an independent instance by writing one to a Parcel and reading it back. writeToParcel and the
 * Parcel constructor must keep the same field order and category mapping. equals and hashCode look
 * only at galleries, parsed albums and hasNext, and extractGames gathers games from each album.
 */
package com.netease.uu.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Gallery;
import com.netease.uu.model.Game;
import com.netease.uu.model.HardCore;
import com.netease.uu.model.album.BannerAlbum;
import com.netease.uu.model.album.BaseAlbum;
import com.netease.uu.model.album.HardCoreAlbum;
import com.netease.uu.model.album.NormalAlbum;
import com.netease.uu.model.album.RankAlbum;
import com.netease.uu.model.album.RecommendAlbum;
import com.netease.uu.model.album.SortAlbum;

import lib.shared.base.common.model.DebugInfoSerializer;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscoverResponse extends UUNetworkResponse implements Parcelable {

	/*
	 * Deep copy made by writing the response to a Parcel and reading it back.
	 */
	public static DiscoverResponse copy(DiscoverResponse resp) {
		if (resp == null)
			return null;
		// The parcel is rewound to position 0 before reading, because writing leaves the position
		// at the end, and recycle returns it once the copy is built.
		Parcel b = Parcel.obtain();
		resp.writeToParcel(b, 0);
		b.setDataPosition(0);
		DiscoverResponse copy = DiscoverResponse.CREATOR.createFromParcel(b);
		b.recycle();
		return copy;
	}

	/**
	 * json and rawAlbumList are left out here, matching the fields hashed in hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DiscoverResponse response = (DiscoverResponse) o;
		return (hasNext == response.hasNext
				&& Objects.equals(galleryList, response.galleryList)
				&& Objects.equals(albumList, response.albumList));
	}

	/**
	 * Appends into the caller's list, and each album decides which games it adds; nothing happens
	 * unless isNotEmptyList accepts albumList.
	 */
	public void extractGames(List<Game> gameList) {
		if (ValidationHelper.isNotEmptyList(albumList)) {
			for (BaseAlbum album : albumList) {
				album.extractGames(gameList);
			}
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(galleryList, hasNext, albumList);
	}

	@Expose
	@SerializedName("tops")
	public List<Gallery> galleryList;
	/**
	 * Not written to the Parcel, so an instance built by copy always holds "{}".
	 */
	public String json = "{}";

	/**
	 * Albums stay as raw JSON because the concrete class depends on each element's category, and
	 * isValid converts them into albumList.
	 */
	@Expose
	@SerializedName("albums")
	public List<JsonElement> rawAlbumList;
	/**
	 * Filled by isValid from rawAlbumList and by the Parcel constructor.
	 */
	public List<BaseAlbum> albumList = new ArrayList<>();

	@Expose
	@SerializedName("has_next")
	public boolean hasNext;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean isValid() {
		// Invalid galleries are dropped instead of failing the response.
		galleryList = ValidationHelper.filterValid(galleryList,
				"无效的发现页顶部banner: ");
		DebugInfoSerializer debugInfoSerializer = new DebugInfoSerializer();

		if (rawAlbumList != null) {
			for (JsonElement rawAlbum : rawAlbumList) {
				try {
					JsonObject obj = rawAlbum.getAsJsonObject();
					// The category picks the class: 0 normal, 1 recommend, 2 rank, 4 banner, 5
					// hard core, 6 sort; any other value, such as 3, adds nothing.
					int category = obj.get("category").getAsInt();
					switch (category) {
					case 0:
						albumList.add(debugInfoSerializer.fromJson(rawAlbum, NormalAlbum.class));
						break;
					case 4:
						albumList.add(debugInfoSerializer.fromJson(rawAlbum, BannerAlbum.class));
						break;
					case 1:
						albumList.add(debugInfoSerializer.fromJson(rawAlbum, RecommendAlbum.class));
						break;
					case 2:
						albumList.add(debugInfoSerializer.fromJson(rawAlbum, RankAlbum.class));
						break;
					case 5:
						albumList.add(debugInfoSerializer.fromJson(rawAlbum, HardCoreAlbum.class));
						break;
					case 6:
						albumList.add(debugInfoSerializer.fromJson(rawAlbum, SortAlbum.class));
						break;
					}
				} catch (Exception e) {
					// A malformed element, such as one without a numeric category, is printed and
					// skipped, so the other albums still load.
					e.printStackTrace();
				}
			}
			// Cleared after conversion, so a second isValid call does not parse the albums again
			// and append duplicates.
			rawAlbumList = null;
		}
		// Converted albums that fail their own validation are removed.
		albumList = ValidationHelper.filterValid(albumList,
				"无效的发现页专辑内容: ");

		// Valid when at least one of the two lists passes isValidList, so either one alone can
		// carry the page.
		return ValidationHelper.isValidList(galleryList) || ValidationHelper.isValidList(albumList);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Layout: gallery list, array of album categories, each album, then hasNext as one byte;
		// the Parcel constructor reads in this exact order.
		dest.writeTypedList(galleryList);
		final int count = albumList.size();
		// Categories go first so the reader knows which class to read for each album; for example
		// albums of categories 0 and 2 write [0, 2], then the two albums.
		final int[] category = new int[count];
		for (int i = 0; i < count; i++) {
			category[i] = albumList.get(i).category;
		}
		dest.writeIntArray(category);
		for (BaseAlbum album : albumList) {
			dest.writeParcelable(album, flags);
		}
		dest.writeByte(hasNext ? (byte) 1 : 0);

	}

	public DiscoverResponse() {
	}

	public DiscoverResponse(Parcel in) {
		galleryList = in.createTypedArrayList(Gallery.CREATOR);
		albumList = new ArrayList<>();
		// A null array means no albums, and each entry selects the class for the next parcelable;
		// categories 3 and 6 both read as SortAlbum.
		int[] category = in.createIntArray();
		if (category != null) {
			final int count = category.length;
			for (int i = 0; i < count; i++) {
				switch (category[i]) {
				case 0:
					NormalAlbum normalAlbum = in
							.readParcelable(NormalAlbum.class
									.getClassLoader());
					albumList.add(normalAlbum);
					break;
				case 4:
					BannerAlbum bannerAlbum = in
							.readParcelable(BannerAlbum.class
									.getClassLoader());
					albumList.add(bannerAlbum);
					break;
				case 1:
					RecommendAlbum recommendAlbum = in
							.readParcelable(RecommendAlbum.class
									.getClassLoader());
					albumList.add(recommendAlbum);
					break;
				case 2:
					RankAlbum rankAlbum = in.readParcelable(RankAlbum.class
							.getClassLoader());
					albumList.add(rankAlbum);
					break;
				case 5:
					HardCoreAlbum hardCoreAlbum = (HardCoreAlbum) in
							.readParcelable(HardCore.class.getClassLoader());
					albumList.add(hardCoreAlbum);
					break;
				case 3:
				case 6:
					SortAlbum sortAlbum = (SortAlbum) in
							.readParcelable(SortAlbum.class.getClassLoader());
					albumList.add(sortAlbum);
					break;
				}
			}
		}
		// Read last, matching the byte written at the end of writeToParcel.
		hasNext = in.readByte() != 0;
	}

	/**
	 * Rebuilds a response through the Parcel constructor, which copy also relies on.
	 */
	public static final Creator<DiscoverResponse> CREATOR = new Creator<DiscoverResponse>() {
		@Override
		public DiscoverResponse createFromParcel(Parcel source) {
			return new DiscoverResponse(source);
		}

		@Override
		public DiscoverResponse[] newArray(int size) {
			return new DiscoverResponse[size];
		}
	};
}
