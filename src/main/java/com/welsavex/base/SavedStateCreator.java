/*
 * A Parcelable creator for SavedState. The two-argument form passes the class loader through; the
 * one-argument form passes null.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
  /**
   * The selector only tells creator roles apart; every role here builds a SavedState.
   */
  public SavedStateCreator(
    int selector
  ) {
  }

  @Override
  public SavedState createFromParcel(
    Parcel source
  ) {
    return new SavedState(source, null);
  }

  @Override
  public SavedState createFromParcel(
    Parcel source,
    ClassLoader loader
  ) {
    return new SavedState(source, loader);
  }

  @Override
  public SavedState[] newArray(
    int size
  ) {
    // Returns an array of nulls of the requested length, as the Parcelable creator contract
    // expects.
    return new SavedState[size];
  }
}
