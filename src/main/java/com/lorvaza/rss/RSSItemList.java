/*
 * Carries articles in a Bundle by writing the count and then five strings per article; CREATOR
 * rebuilds the list by reading the same fields in the same order.
 */
package com.lorvaza.rss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A list of articles that travels between activities in a Bundle.
 */
public class RSSItemList extends ArrayList<RSSItem> implements Parcelable {

	public static final Parcelable.Creator<RSSItemList> CREATOR = new Parcelable.Creator<RSSItemList>() {
		public RSSItemList createFromParcel(Parcel in) {
			RSSItemList list = new RSSItemList();
			// The count read first bounds the loop, so an empty list writes just 0 and comes back
			// empty; reading the strings in any order other than writeToParcel's would put each
			// value in the wrong field.
			int size = in.readInt();
			for (int i = 0; i < size; i++) {
				RSSItem item = new RSSItem();
				item.title = in.readString();
				item.description = in.readString();
				item.link = in.readString();
				item.source = in.readString();
				item.date = in.readString();
				list.add(item);
			}
			return list;
		}

		public RSSItemList[] newArray(int size) {
			return new RSSItemList[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(size());
		for (RSSItem item : this) {
			dest.writeString(item.title);
			dest.writeString(item.description);
			dest.writeString(item.link);
			dest.writeString(item.source);
			dest.writeString(item.date);
		}
	}
}
