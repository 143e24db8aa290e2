/*
 * Bundles a full-size image Uri, a thumbnail Uri and two rectangles so they can be passed between
 * Android components in a Parcel. Fields default to Uri.EMPTY and empty Rects; since the no-arg
 * constructor is private, InfoHolder is how outside code gets a default instance.
 */
package li.etc.widget.largedraweeview;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LargeDraweeInfo implements Parcelable {
    public Uri uri = Uri.EMPTY;
    public Uri thumbUri = Uri.EMPTY;
    public Rect rect = new Rect();
    public Rect cropRect = new Rect();

    public static final class InfoHolder {
        public final LargeDraweeInfo info = new LargeDraweeInfo();
    }

    private LargeDraweeInfo() {
    }

    public LargeDraweeInfo(Parcel source) {
        // Reads must follow writeToParcel's order (uri, thumbUri, rect, cropRect); a field written
        // as null comes back null, replacing its non-null default.
        uri = source.readParcelable(Uri.class.getClassLoader());
        thumbUri = source.readParcelable(Uri.class.getClassLoader());
        rect = source.readParcelable(Rect.class.getClassLoader());
        cropRect = source.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(thumbUri, flags);
        dest.writeParcelable(rect, flags);
        dest.writeParcelable(cropRect, flags);
    }

    public static final Parcelable.Creator<LargeDraweeInfo> CREATOR = new Parcelable.Creator<LargeDraweeInfo>() {
        public LargeDraweeInfo createFromParcel(Parcel source) {
            return new LargeDraweeInfo(source);
        }

        public LargeDraweeInfo[] newArray(int size) {
            return new LargeDraweeInfo[size];
        }
    };
}
