/*
 * Holds one game of the server's list: Gson fills the @Expose fields, and the remaining fields are
 * local and travel only through Parcel. isValid must run after parsing. It rejects a game without
 * gid or name, fills localId and packages, and drops invalid nested objects and dialogs. For a
 * merge game it validates each sub and links the sub back to its parent. The static helpers build
 * and split local ids of the form gid#vUserId. clone round-trips through a Parcel, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.Validatable;

import java.util.ArrayList;
import java.util.List;

/**
 * A game of the boost list. A merge game (grade 2) holds its area games in subs; an area game
 * names its merge game in parentGid. localId is the gid joined to the virtual user id: 999 marks
 * the local install, 0 and up a virtual (u_zone) install. state follows Plugin's scheme: 0
 * installed, 1..7 new (download) states, 8..14 upgrade states.
 */
public class Game implements Validatable, Parcelable {
    /**
     * The default vUserId; any other value of 0 or more counts as virtual in isVirtualGame.
     */
    public static final int LOCAL_USER_ID = 999;
    /**
     * Ids are split at the last separator, so a gid that itself contains "#" survives: "a#b#3"
     * gives gid "a#b" and user 3.
     */
    private static final String USER_SEPARATOR = "#";

    @Expose @SerializedName("gid") public String gid;
    @Expose @SerializedName("name") public String name;
    @Expose @SerializedName("subname") public String subname;
    @Expose @SerializedName("prefix") public String prefix;
    @Expose @SerializedName("grade") public int grade;
    @Expose @SerializedName("as_sub_name") public String asSubName;
    @Expose @SerializedName("subs") public List<Game> subs;
    @Expose @SerializedName("parent_gid") public String parentGid;
    @Expose @SerializedName("packages") public List<String> packages;
    @Expose @SerializedName("package_prefix") public String packagePrefix;
    @Expose @SerializedName("icon_url") public String iconUrl;
    @Expose @SerializedName("seq") public int seq;
    @Expose @SerializedName("dual_channel") public boolean dualChannel;
    /**
     * The initializers take effect when the server omits the field, because Gson builds Game
     * through its no-argument constructor.
     */
    @Expose @SerializedName("online") public boolean online = true;
    @Expose @SerializedName("ignore_install") public boolean ignoreInstall;
    @Expose @SerializedName("boostable") public boolean boostable = true;
    @Expose @SerializedName("importable") public boolean importable;
    @Expose @SerializedName("show_boost_effect") public boolean showBoostEffect;
    @Expose @SerializedName("tcpip_over_udp") public boolean tcpipOverUdp;
    @Expose @SerializedName("followed_count") public long followedCount;
    @Expose @SerializedName("dialog") public List<GeneralDialogInfo> dialogs;
    @Expose @SerializedName("enable_ocr") public boolean enableOCR;
    @Expose @SerializedName("download_limit") public boolean downloadLimit;
    @Expose @SerializedName("download_info") public DownloadInfo downloadInfo;
    @Expose @SerializedName("extra") public GameExtra gameExtra;
    @Expose @SerializedName("u_zone") public UZoneConfig uZoneConfig;

    // Local state, not sent by the server.
    public int state = 1;
    public int progress;
    public boolean followed;
    public boolean isBoosted;
    /**
     * Null until isValid or setVUserId fills it; getAreaGame looks sub games up by it.
     */
    public String localId;
    public int vUserId = LOCAL_USER_ID;
    /** The merge game this area game was listed under; set when the merge game is validated. */
    public transient Game parentMergeGame;

    /**
     * For example, toLocalId("123", 999) gives "123#999".
     */
    public static String toLocalId(String gid, int vUserId) {
        return gid + USER_SEPARATOR + vUserId;
    }

    /** The gid part of a local id; a bare gid is returned as it is. */
    public static String toGid(String localId) {
        if (localId == null) {
            return null;
        }
        int i = localId.lastIndexOf(USER_SEPARATOR);
        return i < 0 ? localId : localId.substring(0, i);
    }

    /** The virtual user id of a local id, -1 when it names none. */
    public static int toVUserId(String localId) {
        if (localId == null) {
            return -1;
        }
        int i = localId.lastIndexOf(USER_SEPARATOR);
        if (i < 0) {
            return -1;
        }
        try {
            // "123#999" gives 999, and "123#x" gives -1, the same value as a missing user part.
            return Integer.parseInt(localId.substring(i + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setVUserId(int vUserId) {
        this.vUserId = vUserId;
        // Keeps localId in step with vUserId. gid should already be set, because a null gid is
        // concatenated as "null".
        this.localId = toLocalId(gid, vUserId);
    }

    public boolean isMergeGame() {
        return grade == 2;
    }

    public boolean isAreaGame() {
        // isValid sets parentGid on every sub of a merge game, so its subs answer true here.
        return parentGid != null && !parentGid.isEmpty();
    }

    public Game getParentMergeGame() {
        return parentMergeGame;
    }

    /** The area game being boosted, else the first installed one, else the first. */
    public Game getSelectedAreaGameOfMergeGame() {
        // Non-merge games and merge games without subs have no selection.
        if (!isMergeGame() || subs == null || subs.isEmpty()) {
            return null;
        }
        // The subs are checked in priority order: a boosted sub wins over an installed one, and
        // the list order breaks ties within each pass.
        for (Game sub : subs) {
            if (sub.isBoosted) return sub;
        }
        for (Game sub : subs) {
            if (sub.isInstalled()) return sub;
        }
        return subs.get(0);
    }

    public Game getAreaGame(String localId) {
        if (subs != null) {
            for (Game sub : subs) {
                // Only direct subs are searched; a sub with a null localId, or a null argument,
                // never matches.
                if (sub.localId != null && sub.localId.equals(localId)) return sub;
            }
        }
        return null;
    }

    public boolean isVirtualGame() {
        // Both 999 (the local install) and negative ids, such as the -1 from toVUserId, count as
        // not virtual.
        return vUserId != LOCAL_USER_ID && vUserId >= 0;
    }

    public boolean isNewState() {
        return state >= 1 && state <= 7;
    }

    public boolean isUpgradeState() {
        return state >= 8 && state <= 14;
    }

    public boolean isInstalled() {
        // Installed means state 0 or an upgrade state: state 9 counts as installed, state 3 does
        // not.
        return state == 0 || isUpgradeState();
    }

    /** True when the package is one of the game's, or starts with its package prefix. */
    public boolean match(String packageName) {
        if (packageName == null) {
            return false;
        }
        if (packages != null && packages.contains(packageName)) {
            return true;
        }
        // An empty prefix is excluded because startsWith("") is true for every package name.
        return packagePrefix != null && !packagePrefix.isEmpty() && packageName.startsWith(packagePrefix);
    }

    public boolean hasExtraTitle() {
        return gameExtra != null && gameExtra.titles != null && !gameExtra.titles.isEmpty();
    }

    public boolean hasExtraTags() {
        return gameExtra != null && gameExtra.tags != null && !gameExtra.tags.isEmpty();
    }

    /** Which extras the boost list showed: 0 none, 1 title, 2 tags, 3 both. */
    public int getExtraStateForReport() {
        // The bits combine: a title alone gives 1, tags alone give 2, and both give 1 | 2 = 3.
        return (hasExtraTitle() ? 1 : 0) | (hasExtraTags() ? 2 : 0);
    }

    public boolean canUseOCR() {
        return enableOCR;
    }

    public boolean checkDownloadLimit() {
        return downloadLimit;
    }

    public boolean uZoneLocalize() {
        // Without a u_zone config, every u_zone flag reads false.
        return uZoneConfig != null && uZoneConfig.uZoneLocalize;
    }

    public boolean uZoneBoostOnly() {
        return uZoneConfig != null && uZoneConfig.uZoneBoostOnly;
    }

    /** Whether the u_zone download guide applies; a boost-only game counts only when asked to. */
    public boolean checkUZoneDownloadGuide(boolean includeBoostOnly) {
        if (uZoneConfig == null || !uZoneConfig.uZoneDownloadSupported()) {
            return false;
        }
        // A boost-only game passes only when includeBoostOnly is true; any other supported game
        // always passes.
        return includeBoostOnly || !uZoneConfig.uZoneBoostOnly;
    }

    public List<String> getUZoneProcessBoostLocalPackagesWhitelist() {
        if (uZoneConfig == null || uZoneConfig.processBoostLocalWhitelist == null) {
            // A missing whitelist yields a fresh empty list. Otherwise the config's own list is
            // returned, so changes to it reach the config.
            return new ArrayList<>();
        }
        return uZoneConfig.processBoostLocalWhitelist;
    }

    /** The dialog shown at the given moment (GeneralDialogInfo.When) for this game's list. */
    public GeneralDialogInfo getGeneralDialogInfo(int when) {
        if (dialogs == null) {
            return null;
        }
        // A virtual install reads the u_zone list's dialogs, and a local install reads the local
        // list's dialogs; the first dialog matching both moment and type wins.
        int listType = isVirtualGame() ? GeneralDialogInfo.Type.UZONE_BOOST_LIST
                : GeneralDialogInfo.Type.LOCAL_BOOST_LIST;
        for (GeneralDialogInfo d : dialogs) {
            if (d.when == when && d.type == listType) return d;
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // gid and name are the only required fields; a null or empty value rejects the game.
        if (gid == null || gid.isEmpty() || name == null || name.isEmpty()) {
            return false;
        }
        // An existing localId, for example from a Parcel or setVUserId, is kept.
        if (localId == null) {
            localId = toLocalId(gid, vUserId);
        }
        // After validation, packages is never null, so match and other callers can query it
        // directly.
        if (packages == null) {
            packages = new ArrayList<>();
        }
        // An invalid nested object is dropped on its own instead of rejecting the whole game.
        if (downloadInfo != null && !downloadInfo.isValid()) {
            downloadInfo = null;
        }
        if (gameExtra != null && !gameExtra.isValid()) {
            gameExtra = null;
        }
        if (uZoneConfig != null && !uZoneConfig.isValid()) {
            uZoneConfig = null;
        }
        if (dialogs != null) {
            List<GeneralDialogInfo> valid = new ArrayList<>();
            for (GeneralDialogInfo d : dialogs) {
                // Null entries and invalid dialogs are filtered out, and the list is replaced by
                // the survivors.
                if (d != null && d.isValid()) valid.add(d);
            }
            dialogs = valid;
        }
        if (isMergeGame()) {
            // A merge game is worthless without area games, so an empty or null subs list rejects
            // it.
            if (subs == null || subs.isEmpty()) {
                return false;
            }
            List<Game> valid = new ArrayList<>();
            for (Game sub : subs) {
                if (sub == null) continue;
                // Set before the sub validates, so the sub counts as an area game even if the
                // server omitted parent_gid.
                sub.parentGid = gid;
                if (sub.isValid()) {
                    // Only accepted subs are linked back to this merge game; a sub that is itself
                    // grade 2 validates its own subs the same way.
                    sub.parentMergeGame = this;
                    valid.add(sub);
                }
            }
            subs = valid;
            // A merge game whose subs all fail validation is rejected as well.
            return !subs.isEmpty();
        }
        return true;
    }

    @Override
    public Game clone() {
        Parcel parcel = Parcel.obtain();
        try {
            // Writing then reading the Parcel gives a deep copy of every parcelled field,
            // including the subs and the nested objects.
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Game copy = new Game(parcel);
            // parentMergeGame is transient and never parcelled, so it is copied by hand; the copy
            // shares the original's parent object.
            copy.parentMergeGame = parentMergeGame;
            if (isMergeGame() && copy.subs != null) {
                for (Game sub : copy.subs) {
                    // Copied subs must point at the copied merge game, not the original.
                    sub.parentMergeGame = copy;
                }
            }
            return copy;
        } finally {
            // Recycled in finally so the pooled Parcel is returned even if reading fails.
            parcel.recycle();
        }
    }

    @Override
    public String toString() {
        return "Game{gid='" + gid + "', name='" + name + "', localId='" + localId + "', state=" + state + '}';
    }

    public Game() {
    }

    /**
     * Reads must mirror writeToParcel one for one; any mismatch in order shifts every later field.
     */
    protected Game(Parcel in) {
        gid = in.readString();
        name = in.readString();
        subname = in.readString();
        prefix = in.readString();
        grade = in.readInt();
        asSubName = in.readString();
        // Sub games are rebuilt through CREATOR, so each sub runs this constructor recursively.
        subs = in.createTypedArrayList(CREATOR);
        parentGid = in.readString();
        packages = in.createStringArrayList();
        packagePrefix = in.readString();
        iconUrl = in.readString();
        seq = in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads back as true.
        dualChannel = in.readByte() != 0;
        online = in.readByte() != 0;
        ignoreInstall = in.readByte() != 0;
        boostable = in.readByte() != 0;
        importable = in.readByte() != 0;
        showBoostEffect = in.readByte() != 0;
        tcpipOverUdp = in.readByte() != 0;
        followedCount = in.readLong();
        dialogs = in.createTypedArrayList(GeneralDialogInfo.CREATOR);
        enableOCR = in.readByte() != 0;
        downloadLimit = in.readByte() != 0;
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found.
        downloadInfo = in.readParcelable(DownloadInfo.class.getClassLoader());
        gameExtra = in.readParcelable(GameExtra.class.getClassLoader());
        uZoneConfig = in.readParcelable(UZoneConfig.class.getClassLoader());
        state = in.readInt();
        progress = in.readInt();
        followed = in.readByte() != 0;
        isBoosted = in.readByte() != 0;
        // localId and vUserId are parcelled, so a copy keeps the same install identity.
        localId = in.readString();
        vUserId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeString(name);
        dest.writeString(subname);
        dest.writeString(prefix);
        dest.writeInt(grade);
        dest.writeString(asSubName);
        dest.writeTypedList(subs);
        dest.writeString(parentGid);
        dest.writeStringList(packages);
        dest.writeString(packagePrefix);
        dest.writeString(iconUrl);
        dest.writeInt(seq);
        dest.writeByte((byte) (dualChannel ? 1 : 0));
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (ignoreInstall ? 1 : 0));
        dest.writeByte((byte) (boostable ? 1 : 0));
        dest.writeByte((byte) (importable ? 1 : 0));
        dest.writeByte((byte) (showBoostEffect ? 1 : 0));
        dest.writeByte((byte) (tcpipOverUdp ? 1 : 0));
        dest.writeLong(followedCount);
        dest.writeTypedList(dialogs);
        dest.writeByte((byte) (enableOCR ? 1 : 0));
        dest.writeByte((byte) (downloadLimit ? 1 : 0));
        dest.writeParcelable(downloadInfo, flags);
        dest.writeParcelable(gameExtra, flags);
        dest.writeParcelable(uZoneConfig, flags);
        dest.writeInt(state);
        dest.writeInt(progress);
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeByte((byte) (isBoosted ? 1 : 0));
        dest.writeString(localId);
        dest.writeInt(vUserId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcelable containers and by createTypedArrayList for the subs list in the Parcel
     * constructor.
     */
    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel source) {
            return new Game(source);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };
}
