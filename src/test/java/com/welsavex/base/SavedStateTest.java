package com.welsavex.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {
  private static SavedState roundTrip(boolean flag, boolean withLoader) {
    Bundle superState = new Bundle();
    superState.putString("key", "value " + flag);
    SavedState state = new SavedState(superState);
    state.flag = flag;
    Parcel parcel = Parcel.obtain();
    state.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Parcelable.Creator<SavedState> creator = SavedState.CREATOR;
    SavedState read = withLoader
      ? ((Parcelable.ClassLoaderCreator<SavedState>) creator).createFromParcel(
          parcel, SavedStateTest.class.getClassLoader())
      : creator.createFromParcel(parcel);
    parcel.recycle();
    return read;
  }

  @Test
  public void parcelRoundTripKeepsFlagAndSuperState() {
    for (boolean flag : new boolean[] {true, false}) {
      for (boolean withLoader : new boolean[] {true, false}) {
        SavedState read = roundTrip(flag, withLoader);
        assertEquals(flag, read.flag);
        assertEquals("value " + flag, ((Bundle) read.getSuperState()).getString("key"));
      }
    }
    assertEquals(3, SavedState.CREATOR.newArray(3).length);
  }
}
