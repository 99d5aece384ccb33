/*
 * Robolectric tests of AppUtils's static helpers: focus geometry, array search, system properties
 * and text files, emoji font provider lookup, color and attribute loading, the status bar switch,
 * and how runSafely and throwIfFailure surface errors.
 */
package com.welsavex.base;

import static android.view.View.*;
import static com.welsavex.base.AppUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import android.graphics.Rect;
import com.welsavex.film.retrophotoframe.vintagephoto.R;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
  final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void focusGeometry() {
    var source = new Rect(100, 100, 200, 200);
    // This rect reaches past both sides of source, so it is not to the left of it.
    assertFalse(isCandidate(FOCUS_LEFT, source, new Rect(50, 100, 250, 200)));
    // For up, the minor axis distance is between horizontal centers: 180 - 150 = 30.
    assertEquals(30, getMinorAxisDistance(FOCUS_UP, source, new Rect(130, 0, 230, 10)));
    var outsideBeam = new Rect(300, 50, 400, 60);
    assertTrue(isBetterFocusCandidate(FOCUS_UP, source, new Rect(100, 50, 200, 90), outsideBeam));
    // An in-beam rect ending at 10 loses to the out-of-beam rect, whose bottom at 60 is nearer.
    assertFalse(isBetterFocusCandidate(FOCUS_UP, source, new Rect(100, 0, 200, 10), outsideBeam));
    assertThrows(IllegalArgumentException.class, () -> isCandidate(1, source, source));
  }

  @Test
  public void searchesSystemPropertiesAndFiles() throws IOException {
    // Only the first two values are searched, so 5 misses with insertion point 2, giving -2 - 1 =
    // -3. searchLongArray takes the array first and finds 30 at index 2.
    assertEquals(-3, searchIntArray(2, 5, new int[] {1, 3, 5}));
    assertEquals(2, searchLongArray(new long[] {10, 20, 30}, 3, 30));

    assertEquals("", getSystemProperty("ro.welsavex.unset"));
    assertFalse(isMiuiRom() || isHuaweiHarmonyOs());

    File dir = context.getCacheDir();
    var file = new File(dir, "a.txt");
    writeTextFile(file, "one\ntwo\n");
    // Lines come back joined with the platform separator, without the trailing newline.
    assertEquals("one" + System.lineSeparator() + "two", readTextFile(file));
    // The directory itself is removed, not only its contents.
    deleteRecursively(dir);
    assertFalse(dir.exists());
  }

  @Test
  public void findEmojiFontProviderNeedsASystemProvider() {
    var provider = new ProviderInfo();
    provider.packageName = "com.example";
    provider.name = "FontProvider";
    var info = new PackageInfo();
    info.packageName = "com.example";
    info.signingInfo = new SigningInfo();
    shadowOf(info.signingInfo).setSignatures(new Signature[] {new Signature("01")});
    var packages = shadowOf(context.getPackageManager());
    packages.installPackage(info);
    packages.addOrUpdateProvider(provider);
    packages.addIntentFilterForProvider(new ComponentName("com.example", "FontProvider"),
      new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
    // A provider that answers the emoji font action is ignored while its package is not a system
    // app.
    assertNull(findEmojiFontProvider(context));

    info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
    packages.installPackage(info);
    assertEquals("com.example", findEmojiFontProvider(context).fontConfig.request.packageName);
  }

  /**
   * Builds an attribute set holding one textColor value and loads it back, with 0 as the default.
   */
  private int loadTextColor(String value, String attributeName, Resources.Theme theme) {
    var set = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, value).build();
    int[] attrs = {android.R.attr.textColor};
    return loadComplexColor(obtainStyledAttributes(context.getResources(), theme, set, attrs),
      (XmlPullParser) set, theme, attributeName, 0).color;
  }

  @Test
  public void themeAttributesColorsAndStatusBar() {
    Resources.Theme theme = context.getTheme();
    assertEquals(0xffff0000, loadTextColor("#ff0000", "textColor", theme));
    assertEquals(context.getColor(android.R.color.primary_text_dark),
      loadTextColor("@android:color/primary_text_dark", "textColor", theme));
    // An attribute name that does not match gives the default.
    assertEquals(0, loadTextColor("#ff0000", "missing", theme));
    String themeReference = "?android:attr/colorForeground";
    // A theme reference resolves only when a theme is given.
    assertEquals(0, loadTextColor(themeReference, "textColor", null));
    assertNotEquals(0, loadTextColor(themeReference, "textColor", theme));

    var themed = new android.view.ContextThemeWrapper(context, R.style.AppTheme);
    // The result is the resource id the theme points at, not a resolved color.
    assertEquals(R.color.accent_color, resolveAttributeOr(themed, android.R.attr.colorAccent, -1));
    assertEquals(-1, resolveAttributeOr(context, 0x7f7f7f7f, -1));

    var window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
    setLightStatusBar(window, false);
    // Passing false leaves the decor not fitting system windows.
    assertFalse(ReflectionHelpers.getField(window, "mDecorFitsSystemWindows"));
  }

  /**
   * Returns what runSafely throws for an AppUtils whose process throws, which here is always a
   * NullPointerException.
   */
  private static Throwable runSafelyFailure(RuntimeException failure) {
    return assertThrows(NullPointerException.class, () -> new AppUtils() {
      @Override public void process(RsTask task) {
        throw failure;
      }
    }.runSafely(null));
  }

  @Test
  public void runSafelyAndThrowIfFailure() {
    RuntimeException own = new NullPointerException(), other = new IllegalStateException();
    assertSame(own, runSafelyFailure(own));
    // A NullPointerException passes through as it is, while any other runtime exception comes back
    // as the cause of a new one.
    assertSame(other, runSafelyFailure(other).getCause());

    // A value that isn't a ThrowableWrapper passes silently, while a wrapped checked exception is
    // thrown as itself.
    throwIfFailure("value");
    IOException error = new IOException();
    assertSame(error, assertThrows(IOException.class, () -> throwIfFailure(new ThrowableWrapper(error))));
  }
}
