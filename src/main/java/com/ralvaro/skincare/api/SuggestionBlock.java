/*
 * Pairs a text content with one PicResponse and lets the pair cross an Android Parcel. The parcel
 * constructor reads the string and then the PicResponse, the same order writeToParcel writes them.
 */
package com.ralvaro.skincare.api;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionBlock implements Parcelable {

    private String content;

    private PicResponse pic;

    /**
     * Leaves both fields null until the setters are called.
     */
    public SuggestionBlock() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public PicResponse getPic() {
        return pic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPic(PicResponse pic) {
        this.pic = pic;
    }

    public static final Parcelable.Creator<SuggestionBlock> CREATOR = new Creator<SuggestionBlock>() {
        @Override
        public SuggestionBlock createFromParcel(Parcel source) {
            return new SuggestionBlock(source);
        }

        @Override
        public SuggestionBlock[] newArray(int size) {
            return new SuggestionBlock[size];
        }
    };

    public SuggestionBlock(Parcel parcel) {
        if (parcel != null) {
            content = parcel.readString();
            // The nested PicResponse is read with its own class loader, and it must come after the
            // string, as written below.
            pic = parcel.readParcelable(PicResponse.class.getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing, just as a null parcel leaves both fields null in the
        // constructor above.
        if (dest != null) {
            dest.writeString(content);
            dest.writeParcelable(pic, flags);
        }
    }
}
