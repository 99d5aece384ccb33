/*
 * Parcelable state that writes one boolean after the parent's state, stored as int 1 or 0. The
 * reading constructor and writeToParcel must keep that order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableState {
  public boolean flag;

  public SavedState(
    Parcel source,
    ClassLoader loader
  ) {
    super(
      source,
      loader
    );
    if (loader == null) {
      loader = getClass().getClassLoader();
    }
    // Any stored value other than 1 reads back as false.
    flag = source.readInt() == 1;
  }

  @Override
  public final void writeToParcel(
    Parcel out,
    int flags
  ) {
    super.writeToParcel(
      out,
      flags
    );
    out.writeInt(
      flag ? 1 : 0
    );
  }

  /**
   * Used when saving; flag stays false until it is set.
   */
  public SavedState(
    Parcelable superState
  ) {
    super(
      superState
    );
  }

  public static final Parcelable.Creator<SavedState> CREATOR =
    new SavedStateCreator(
      4
    );
}
