/*
 * Wraps an installed package's PackageInfo for listing and text search. getTitle loads the app
 * label once and caches it. match builds a keyword string once and then runs a substring test on
 * it. The keyword joins the title's pinyin initials, the raw title, its full pinyin spellings and
 * the package name. Equality and hashing use only packageName. Parcelling carries the cached title
 * and keyword, so a copy that has already been searched does not rebuild them.
 */
package com.netease.uu.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.netease.uu.core.UUApplication;
import util.DensityUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

public class AppInfo implements Parcelable {
    public PackageInfo info;
    public String packageName;
    private String mTitle;
    private String mKeyword;

    public AppInfo(PackageInfo info) {
        this.info = info;
        this.packageName = info.packageName;
    }

    /**
     * Reads the pinyin file in two passes, first for initials and then for full spellings. If
     * opening or reading fails, that pass stops and keeps whatever it appended so far.
     */
    private void generateKeyword() {

        Context context = UUApplication.getAppContext();

        String title = getTitle();

        StringBuilder d = new StringBuilder();
        StringBuilder sb = new StringBuilder();

        RandomAccessFile f = null;

        try {
            f = new RandomAccessFile(DensityUtils.getPinyinFilePath(context), "r");

            for (int i = 0; i < title.length(); i++) {
                int start = title.charAt(i);
                // Upper-case ASCII is lowered by adding 32, the gap between 'A' and 'a': 'G' (71)
                // becomes 'g' (103). Characters below U+4E00 other than letters and 〇, such as
                // digits and spaces, are dropped.
                if (start >= 'A' && start <= 'Z') {
                    start += 32;
                    sb.append((char) start);

                } else if (start >= 'a' && start <= 'z') {
                    sb.append((char) start);
                }else if (start == '〇') { // 0x3007
                    sb.append("l"); // 〇的拼音是ling，其首字母是l
                } else if (start >= 0x4e00) {
                    // The file is read as six-byte records indexed from U+4E00, so U+4E01 seeks to
                    // offset 6. Only the first character of the decoded record is kept as the
                    // initial.
                    start -= 0x4e00;
                    f.seek(start * 6);
                    byte[] b = new byte[6];
                    f.read(b);
                    // new String(byte[]) decodes with the platform default charset.
                    sb.append(new String(b).charAt(0));
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                if (f != null) {
                    f.close();
                }
            } catch (IOException e) {
            }
        }

        // The keyword begins with the initials and the unchanged title, each followed by a space.
        d.append(sb.toString().trim()).append(" ")
                .append(title).append(" ");

        sb = new StringBuilder();
        f = null;

        try {
            f = new RandomAccessFile(DensityUtils.getPinyinFilePath(context), "r");

            for (int i = 0; i < title.length(); i++) {
                int start = title.charAt(i);
                if (start >= 'A' && start <= 'Z') {
                    start += 32;
                    sb.append((char) start);
                } else if (start >= 'a' && start <= 'z') {
                    sb.append((char) start);
                }else if (start == '〇') { // 0x3007
                    sb.append("ling");
                } else if (start >= 0x4e00) {
                    start -= 0x4e00;
                    f.seek(start * 6);
                    byte[] b = new byte[6];
                    f.read(b);
                    // trim removes characters at or below space around the record's text before
                    // appending the full spelling.
                    sb.append(new String(b).trim());
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                if (f != null) {
                    f.close();
                }
            } catch (IOException e) {
            }
        }

        // Final form for title "Ab": the first pass gives "ab", the second gives "ab", and the
        // result is "ab Ab ab " followed by the package name.
        mKeyword = d.append(sb.toString().trim()).append(" ")
                .append(packageName).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppInfo appInfo = (AppInfo) o;
        return DensityUtils.isEqual(this.packageName, appInfo.packageName);
    }

    /**
     * A missing label resource caches the fixed text "(unknown)", so the lookup is not retried.
     */
    public String getTitle() {
        if (mTitle == null) {
            PackageManager pm = UUApplication.getAppContext().getPackageManager();
            try {
                mTitle = pm.getApplicationLabel(info.applicationInfo).toString();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                mTitle = "(unknown)";
            }
        }

        return mTitle;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent.
        return packageName != null ? packageName.hashCode() : 0;
    }

    /**
     * The first call needs the application context and reads the pinyin file twice; later calls
     * reuse mKeyword. contains is case-sensitive, so a mixed-case query can only match the raw
     * title or the package name.
     */
    public boolean match(CharSequence keyword) {
        if (mKeyword == null) {
            generateKeyword();
        }
        return mKeyword.contains(keyword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order packageName, mTitle, info, mKeyword must match the read order in the
        // Parcel constructor.
        dest.writeString(packageName);
        dest.writeString(mTitle);
        dest.writeParcelable(info, flags);
        dest.writeString(mKeyword);
    }

    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {

        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    /**
     * The reads follow the same order the writeToParcel method uses. A null title or keyword stays
     * null and is rebuilt lazily later.
     */
    public AppInfo(Parcel in) {
        packageName = in.readString();
        mTitle = in.readString();
        info = in.readParcelable(PackageInfo.class.getClassLoader());
        mKeyword = in.readString();
    }
}
