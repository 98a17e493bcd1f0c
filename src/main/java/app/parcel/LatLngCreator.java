/*
 * Rebuilds a LatLng from a Parcel written in the SafeParcelable layout. It first reads the object
 * header to learn where the object ends, then reads field headers until that position. Field 2
 * becomes latitude and field 3 becomes longitude, and every other field is skipped. A field that
 * is absent stays 0.0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double latitude = 0.0d;
        double longitude = latitude;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; the
            // full header is still passed to the readers so they can find the field size.
            switch ((char) readHeader) {
                case 2:
                    latitude = SafeParcelReader.readDouble(parcel, readHeader);
                    break;
                case 3:
                    longitude = SafeParcelReader.readDouble(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws a parse error unless reading stopped exactly at end, which catches a size that
        // doesn't match.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}
