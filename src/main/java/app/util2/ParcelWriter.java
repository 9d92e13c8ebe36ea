/*
 * Writes values into a Parcel as id-tagged fields. A present value gets an id word with the upper
 * 16 bits set and a size word; a null value gets only its id, or nothing at all. beginHeader and
 * finishHeader must be called in pairs around each payload: the first reserves the size and the
 * second goes back to fill it in. The class also holds helpers for array search, wrapping an
 * ApiException and mapping codes.
 */
package app.util2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class ParcelWriter {
  /**
   * Linear scan that returns on the first match; an empty array gives false.
   */
  public static boolean containsValue(int[] values, int value) {
    int length=values.length;
    for(int index=0;index<length;index++) {
        int current=values[index];
      if(current == value) {
        return true;
      }
    }
    return false;
  }

  public static ApiException createApiException(Status status) {
    // A status that carries a resolution becomes a ResolvableApiException so the caller can start
    // that resolution; any other status becomes a plain ApiException.
    boolean hasResolution=status.getResolution() != null;
    if(hasResolution) {
        ResolvableApiException exception=new ResolvableApiException(status);
    return exception;
    }
    ApiException exception=new ApiException(status);
    return exception;
  }

  public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
    // A null value with writeNull writes just the id, without the 0xFFFF0000 marker and the size
    // word; without writeNull nothing is written. The other writers below follow the same rule.
    if(bundle==null) {
      if(writeNull) {
          id|=0x0;
          parcel.writeInt(id);
        return;
      }
      return;
    }
    int start=beginHeader(parcel,id);
    parcel.writeBundle(bundle);
    finishHeader(parcel,start);
  }

  public static void writeBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
    if(binder==null) {
      if(writeNull) {
          id|=0x0;
          parcel.writeInt(id);
        return;
      }
      return;
    }
    int start=beginHeader(parcel,id);
    parcel.writeStrongBinder(binder);
    finishHeader(parcel,start);
  }

  public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
    if(parcelable==null) {
      if(writeNull) {
          id|=0x0;
          parcel.writeInt(id);
        return;
      }
      return;
    }
    int start=beginHeader(parcel,id);
    parcelable.writeToParcel(parcel,flags);
    finishHeader(parcel,start);
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    if(value==null) {
      if(writeNull) {
          id|=0x0;
          parcel.writeInt(id);
        return;
      }
      return;
    }
    int start=beginHeader(parcel,id);
    parcel.writeString(value);
    finishHeader(parcel,start);
  }

  public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] parcelables, int flags, boolean writeNull) {
    if(parcelables==null) {
      if(writeNull) {
          id|=0x0;
          parcel.writeInt(id);
        return;
      }
      return;
    }
    int start=beginHeader(parcel,id);
    int length=parcelables.length;
    // The element count comes first. Each element then writes either a 0 for null or a
    // size-prefixed payload.
    parcel.writeInt(length);
    for(int index=0;index<length;index++) {
        Parcelable item=parcelables[index];
      if(item==null) {
          parcel.writeInt(0);
      }
      else {
        writeParcelableItem(parcel,item,flags);
      }
    }
    finishHeader(parcel,start);
  }

  public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int id, List<T> list, boolean writeNull) {
    if(list==null) {
      if(writeNull) {
          id|=0x0;
          parcel.writeInt(id);
        return;
      }
      return;
    }
    int start=beginHeader(parcel,id);
    int size=list.size();
    parcel.writeInt(size);
    for(int index=0;index<size;index++) {
        Parcelable item=list.get(index);
      if(item==null) {
          parcel.writeInt(0);
      }
      else {
        // List items are always written with flags 0, unlike the array writer, which passes its
        // flags along.
        writeParcelableItem(parcel,item,0);
      }
    }
    finishHeader(parcel,start);
  }

  // writes the field header with a placeholder size and returns where the payload starts
  public static int beginHeader(Parcel parcel, int id) {
    // Setting the upper 16 bits means id 3 is written as 0xFFFF0003, followed by a zero size word.
    id|=0xFFFF0000;
    parcel.writeInt(id);
    parcel.writeInt(0);
    // The returned position lies just past both words, where the payload begins.
    int position=parcel.dataPosition();
    return position;
  }

  /**
   * Returns code + 1 for codes 0 to 5 and 1 for anything else. For example, 2 gives 3 and 9 gives
   * 1.
   */
  public static int resolveCode(int code) {
    int[] values={1,2,3,4,5,6};
    for(int index=0;index<6;index++) {
      int value=values[index];
      int ordinal=value - 1;
      if(value == 0) {
        throw null;
      }
      if(ordinal == code) {
        return value;
      }
    }
    return 1;
  }

  // fills in the payload size left open by beginHeader
  public static void finishHeader(Parcel parcel, int start) {
    int end=parcel.dataPosition();
    // The size word sits 4 bytes before start. For example, start 8 and end 20 seek to 4, write 12
    // and return to 20.
    parcel.setDataPosition(start - 4);
    int size=end - start;
    parcel.writeInt(size);
    parcel.setDataPosition(end);
  }

  public static void writeParcelableItem(Parcel parcel, Parcelable parcelable, int flags) {
    int headerPosition=parcel.dataPosition();
    // A 1 holds the slot until the real payload size is known.
    parcel.writeInt(1);
    int start=parcel.dataPosition();
    parcelable.writeToParcel(parcel,flags);
    int end=parcel.dataPosition();
    // Goes back to the reserved slot and overwrites it with the size. For example, a 16-byte
    // payload replaces the 1 with 16, and the position then returns to the end.
    parcel.setDataPosition(headerPosition);
    int size=end - start;
    parcel.writeInt(size);
    parcel.setDataPosition(end);
  }

}
