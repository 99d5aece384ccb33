/*
 * Abstract base that offers both AbsSavedState constructors: one restores from a parcel with a
 * class loader, the other wraps the superclass's state.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * A saved view state that keeps its superclass's state.
 */
public abstract class ParcelableState extends AbsSavedState {
  public ParcelableState(
    Parcel source,
    ClassLoader loader
  ) {
    super(
      source,
      loader
    );
  }

  public ParcelableState(
    Parcelable superState
  ) {
    super(superState);
  }
}
