/*
 * Holds the ordered SuggestionBlock items under the JSON key contents and carries them across a
 * Parcel as a single list.
 */
package com.ralvaro.skincare.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SuggestionDetails implements Parcelable {

    /**
     * Public, so code can replace the list or set it to null without going through the setter.
     */
    public List<SuggestionBlock> contents;

    public SuggestionDetails() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @JSONField(name = "contents")
    public List<SuggestionBlock> getContents() {
        return contents;
    }

    @JSONField(name = "contents")
    public void setContents(List<SuggestionBlock> contents) {
        this.contents = contents;
    }

    public static final Parcelable.Creator<SuggestionDetails> CREATOR = new Creator<SuggestionDetails>() {
        @Override
        public SuggestionDetails createFromParcel(Parcel source) {
            return new SuggestionDetails(source);
        }

        @Override
        public SuggestionDetails[] newArray(int size) {
            return new SuggestionDetails[size];
        }
    };

    public SuggestionDetails(Parcel parcel) {
        if (parcel != null) {
            // A fresh list is made before reading, so a copy built from a non-null parcel always
            // holds a non-null list, filled with the items readList appends.
            contents = new ArrayList<SuggestionBlock>();
            parcel.readList(contents, SuggestionBlock.class.getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            // Writes each SuggestionBlock through the list writer; the constructor restores them
            // using SuggestionBlock's class loader.
            dest.writeList(contents);
        }
    }
}
