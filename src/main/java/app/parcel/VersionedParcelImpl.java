/*
 * Parcel-backed VersionedParcel that stores fields as size-prefixed blocks tagged with a field id.
 * To write a field, p opens a block with a size placeholder, the typed write methods add the
 * value, and the next p or a call back-patches the size. To read, i scans block headers from
 * readPosition up to endPosition until the tag matches, leaving the parcel at that block's
 * payload. b opens a nested instance over the same Parcel that shares the three superclass caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import app.util.collection.TypeMap;

public final class VersionedParcelImpl extends VersionedParcel {
    public final int endPosition;
    /**
     * Field id of the block being written; -1 means no block is open, so a() does nothing.
     */
    public int currentMarker = -1;
    /**
     * Tag from the last header read by i; -1 before any header is read.
     */
    public int currentTag = -1;
    public final Parcel parcel;
    public final String prefix;
    /**
     * Offset of the next unread block header; it advances by each block's recorded size.
     */
    public int readPosition;
    /**
     * Maps each field id to the offset of its block header, so a() can go back and fill in the
     * size.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public final int startPosition;

    private VersionedParcelImpl(Parcel parcel, int readPosition, int endPosition2, String prefix2, TypeMap<String, Method> readCache, TypeMap<String, Method> writeCache, TypeMap<String, Class> inflaterCache) {
        super(readCache, writeCache, inflaterCache);
        this.parcel = parcel;
        this.startPosition = readPosition;
        this.endPosition = endPosition2;
        this.readPosition = readPosition;
        this.prefix = prefix2;
    }

    /**
     * Covers the Parcel from its current position to its data size, with an empty prefix and fresh
     * caches.
     */
    public VersionedParcelImpl(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new TypeMap<String, Method>(), new TypeMap<String, Method>(), new TypeMap<String, Class>());
    }

    @Override
    public final void v(Parcelable value) {
        this.parcel.writeParcelable(value, 0);
    }

    @Override
    public final <T extends Parcelable> T l() {
        return this.parcel.readParcelable(VersionedParcelImpl.class.getClassLoader());
    }

    @Override
    public final void r(byte[] data) {
        // Null is written as length -1 and read back as null by g; an empty array round-trips as
        // length 0.
        if (data != null) {
            this.parcel.writeInt(data.length);
            this.parcel.writeByteArray(data);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public final byte[] g() {
        int len = this.parcel.readInt();
        if (len < 0) {
            return null;
        }
        byte[] result = new byte[len];
        this.parcel.readByteArray(result);
        return result;
    }

    @Override
    public final void s(CharSequence text) {
        TextUtils.writeToParcel(text, this.parcel, 0);
    }

    @Override
    public final CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final void x(String s) {
        this.parcel.writeString(s);
    }

    @Override
    public final String n() {
        return this.parcel.readString();
    }

    @Override
    public final void t(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public final int j() {
        return this.parcel.readInt();
    }

    @Override
    public final void q(boolean val) {
        // Stored as an int, and f reads any non-zero int as true.
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public final boolean f() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final void p(int fieldId) {
        // Closes the previous block first, because a() only patches the block named by
        // currentMarker.
        a();
        this.currentMarker = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // The header is a size placeholder followed by the field id; a() patches the size later.
        t(0);
        t(fieldId);
    }

    @Override
    public final void a() {
        int i = this.currentMarker;
        if (i >= 0) {
            // Writes the open block's size as the distance from its header to the current
            // position, then restores that position. For example, a header at 100 and a position
            // of 124 store 24, which includes the 8 header bytes.
            int markerPos = this.positions.get(i);
            int currentPos = this.parcel.dataPosition();
            this.parcel.setDataPosition(markerPos);
            this.parcel.writeInt(currentPos - markerPos);
            this.parcel.setDataPosition(currentPos);
        }
    }

    @Override
    public final VersionedParcel b() {
        String str = this.prefix;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("  ");
        TypeMap<String, Method> readCache = this.a;
        TypeMap<String, Method> writeCache = this.b;
        TypeMap<String, Class> inflaterCache = this.c;
        // The child starts at the current position. It ends at this instance's endPosition if
        // nothing has been read yet, otherwise at readPosition.
        return new VersionedParcelImpl(this.parcel, this.parcel.dataPosition(), this.readPosition == this.startPosition ? this.endPosition : this.readPosition, sb.toString(), readCache, writeCache, inflaterCache);
    }

    @Override
    public final boolean i(int fieldId) {
        boolean z = false;
        while (true) {
            if (this.readPosition >= this.endPosition) {
                break;
            }
            int i = this.currentTag;
            if (i == fieldId) {
                z = true;
                break;
            } else if (String.valueOf(i).compareTo(String.valueOf(fieldId)) > 0) {
                break;
            } else {
                // Reads the header at readPosition and moves readPosition past the whole block,
                // leaving the parcel just after the header, at the payload.
                this.parcel.setDataPosition(this.readPosition);
                int size = this.parcel.readInt();
                this.currentTag = this.parcel.readInt();
                this.readPosition += size;
            }
        }
        return this.currentTag == fieldId ? true : z;
    }
}
