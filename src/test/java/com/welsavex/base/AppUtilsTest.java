package com.welsavex.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Window;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
  static final int LEFT = 17, UP = 33, RIGHT = 66, DOWN = 130;
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  final Context ctx = RuntimeEnvironment.getApplication();
  final Rect src = new Rect(100, 100, 200, 200);

  @Test
  public void isCandidateNeedsDestPastTheLeadingEdge() {
    assertTrue(AppUtils.isCandidate(LEFT, src, new Rect(50, 100, 150, 200)));
    assertFalse(AppUtils.isCandidate(LEFT, src, new Rect(50, 100, 250, 200)));
    assertTrue(AppUtils.isCandidate(UP, src, new Rect(100, 0, 200, 150)));
    assertFalse(AppUtils.isCandidate(UP, src, new Rect(100, 100, 200, 150)));
    assertTrue(AppUtils.isCandidate(RIGHT, src, new Rect(250, 100, 300, 200)));
    assertFalse(AppUtils.isCandidate(RIGHT, src, new Rect(0, 100, 50, 200)));
    assertTrue(AppUtils.isCandidate(DOWN, src, new Rect(100, 150, 200, 250)));
    assertFalse(AppUtils.isCandidate(DOWN, src, new Rect(100, 0, 200, 50)));
  }

  @Test
  public void beamsGapsAndMinorAxis() {
    // Sharing an edge counts as overlapping.
    assertTrue(AppUtils.isOverlappingInDirection(LEFT, src, new Rect(0, 200, 50, 300)));
    assertFalse(AppUtils.isOverlappingInDirection(RIGHT, src, new Rect(300, 201, 400, 300)));
    assertTrue(AppUtils.isOverlappingInDirection(UP, src, new Rect(200, 0, 300, 50)));
    assertFalse(AppUtils.isOverlappingInDirection(DOWN, src, new Rect(201, 300, 300, 400)));
    assertEquals(10, AppUtils.getGapInDirection(LEFT, src, new Rect(0, 100, 90, 200)));
    assertEquals(0, AppUtils.getGapInDirection(LEFT, src, new Rect(0, 100, 150, 200)));
    assertEquals(20, AppUtils.getGapInDirection(UP, src, new Rect(100, 0, 200, 80)));
    assertEquals(30, AppUtils.getGapInDirection(RIGHT, src, new Rect(230, 100, 300, 200)));
    assertEquals(40, AppUtils.getGapInDirection(DOWN, src, new Rect(100, 240, 200, 300)));
    assertEquals(0, AppUtils.getMinorAxisDistance(LEFT, new Rect(0, 0, 10, 100), new Rect(0, 30, 10, 71)));
    assertEquals(30, AppUtils.getMinorAxisDistance(DOWN, new Rect(0, 0, 100, 10), new Rect(60, 0, 100, 10)));
  }

  @Test
  public void betterCandidateMustBeInTheBeamAndCloser() {
    Rect source = new Rect(0, 100, 100, 200);
    Rect above = new Rect(0, 50, 100, 90);
    Rect aside = new Rect(200, 0, 300, 50);
    assertTrue(AppUtils.isBetterFocusCandidate(UP, source, above, aside));
    assertFalse(AppUtils.isBetterFocusCandidate(UP, source, aside, above));
    assertFalse(AppUtils.isBetterFocusCandidate(UP, source, above, new Rect(0, 0, 100, 40)));
    // Gap 90 against a far edge of 50: the one outside the beam stays better.
    assertFalse(AppUtils.isBetterFocusCandidate(UP, source, new Rect(0, 0, 100, 10), new Rect(200, 50, 300, 60)));
    assertTrue(AppUtils.isBetterFocusCandidate(DOWN, source, new Rect(0, 210, 100, 300), new Rect(200, 250, 300, 400)));
    assertTrue(AppUtils.isBetterFocusCandidate(LEFT, src, new Rect(0, 100, 50, 200), new Rect(0, 300, 50, 400)));
  }

  @Test
  public void badDirectionThrows() {
    Rect other = new Rect(0, 0, 10, 10);
    assertThrows(IllegalArgumentException.class, () -> AppUtils.isCandidate(1, src, other));
    assertThrows(IllegalArgumentException.class, () -> AppUtils.isOverlappingInDirection(1, src, other));
    assertThrows(IllegalArgumentException.class, () -> AppUtils.getGapInDirection(1, src, other));
    assertThrows(IllegalArgumentException.class, () -> AppUtils.getMinorAxisDistance(1, src, other));
    assertThrows(IllegalArgumentException.class,
      () -> AppUtils.isBetterFocusCandidate(1, src, new Rect(src), new Rect(300, 300, 400, 400)));
  }

  @Test
  public void binarySearchesHonourTheLimit() {
    int[] ints = {1, 3, 5};
    assertEquals(1, AppUtils.searchIntArray(3, 3, ints));
    assertEquals(-3, AppUtils.searchIntArray(3, 4, ints));
    assertEquals(-4, AppUtils.searchIntArray(3, 9, ints));
    assertEquals(-3, AppUtils.searchIntArray(2, 5, ints));
    assertEquals(-1, AppUtils.searchIntArray(0, 1, ints));
    long[] longs = {10L, 20L, 30L};
    assertEquals(2, AppUtils.searchLongArray(longs, 3, 30L));
    assertEquals(-1, AppUtils.searchLongArray(longs, 3, 5L));
    assertEquals(-2, AppUtils.searchLongArray(longs, 1, 20L));
  }

  @Test
  public void systemPropertiesAndRomChecks() {
    assertEquals("", AppUtils.getSystemProperty(""));
    assertEquals("", AppUtils.getSystemProperty("ro.welsavex.unset"));
    assertFalse(AppUtils.isMiuiRom());
    assertFalse(AppUtils.isHuaweiHarmonyOs());
  }

  @Test
  public void textFilesAndRecursiveDelete() throws IOException {
    File file = tmp.newFile("a.txt");
    AppUtils.writeTextFile(file, "one\ntwo\n");
    String expected = "one" + System.lineSeparator() + "two";
    assertEquals(expected, AppUtils.readTextFile(file));
    AppUtils.writeTextFile(file, " \n ");
    assertEquals(expected, AppUtils.readTextFile(file));
    assertNull(AppUtils.readTextFile(new File(tmp.getRoot(), "missing")));

    File dir = tmp.newFolder("dir");
    File sub = new File(dir, "sub");
    assertTrue(sub.mkdir());
    AppUtils.writeTextFile(new File(sub, "b.txt"), "x");
    AppUtils.deleteRecursively(dir);
    assertFalse(dir.exists());
  }

  private void installFontProvider(String packageName, int flags) {
    PackageInfo pkg = new PackageInfo();
    pkg.packageName = packageName;
    pkg.applicationInfo = new ApplicationInfo();
    pkg.applicationInfo.packageName = packageName;
    pkg.applicationInfo.flags = flags;
    pkg.signingInfo = new SigningInfo();
    shadowOf(pkg.signingInfo).setSignatures(new Signature[] {new Signature(new byte[] {1, 2, 3})});
    ProviderInfo provider = new ProviderInfo();
    provider.name = "FontProvider";
    provider.packageName = packageName;
    provider.authority = packageName + ".fonts";
    provider.applicationInfo = pkg.applicationInfo;
    shadowOf(ctx.getPackageManager()).installPackage(pkg);
    shadowOf(ctx.getPackageManager()).addOrUpdateProvider(provider);
    shadowOf(ctx.getPackageManager()).addIntentFilterForProvider(
      new ComponentName(packageName, "FontProvider"),
      new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
  }

  @Test
  public void findEmojiFontProviderNeedsASystemProvider() {
    assertNull(AppUtils.findEmojiFontProvider(ctx));
    installFontProvider("com.example.userfonts", 0);
    assertNull(AppUtils.findEmojiFontProvider(ctx));
    installFontProvider("com.example.fonts", ApplicationInfo.FLAG_SYSTEM);
    EmojiConfig config = AppUtils.findEmojiFontProvider(ctx);
    EmojiFontRequest request = config.fontConfig.request;
    assertSame(ctx, config.fontConfig.context);
    assertEquals("com.example.fonts.fonts", request.authority);
    assertEquals("com.example.fonts", request.packageName);
    assertEquals("emojicompat-emoji-font", request.query);
    assertEquals(1, request.certificates.size());
    assertArrayEquals(new byte[] {1, 2, 3}, request.certificates.get(0).get(0));
  }

  private TypedArray textColor(AttributeSet set, boolean withTheme) {
    return AppUtils.obtainStyledAttributes(ctx.getResources(), withTheme ? ctx.getTheme() : null,
      set, new int[] {android.R.attr.textColor});
  }

  private static AttributeSet textColorSet(String value) {
    return Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, value).build();
  }

  @Test
  public void loadComplexColorFromLiteralResourceOrNothing() {
    AttributeSet literal = textColorSet("#ff0000");
    ComplexColor color = AppUtils.loadComplexColor(textColor(literal, true), (XmlPullParser) literal, ctx.getTheme(), "textColor", 0);
    assertEquals(0xffff0000, color.color);
    assertNull(color.colorStateList);

    AttributeSet list = textColorSet("@android:color/primary_text_dark");
    color = AppUtils.loadComplexColor(textColor(list, true), (XmlPullParser) list, ctx.getTheme(), "textColor", 0);
    ColorStateList expected = ctx.getColorStateList(android.R.color.primary_text_dark);
    assertEquals(expected.getDefaultColor(), color.color);
    assertEquals(expected.getDefaultColor(), color.colorStateList.getDefaultColor());

    AttributeSet none = Robolectric.buildAttributeSet().build();
    color = AppUtils.loadComplexColor(textColor(none, true), (XmlPullParser) none, ctx.getTheme(), "textColor", 0);
    assertEquals(0, color.color);
    assertNull(color.colorStateList);
  }

  @Test
  public void obtainStyledAttributesResolvesThemeReferencesOnlyWithTheme() {
    AttributeSet set = textColorSet("?android:attr/colorForeground");
    assertEquals(TypedValue.TYPE_ATTRIBUTE, textColor(set, false).peekValue(0).type);
    TypedValue themed = textColor(set, true).peekValue(0);
    TypedValue expected = new TypedValue();
    ctx.getTheme().resolveAttribute(android.R.attr.colorForeground, expected, true);
    assertEquals(expected.data, themed.data);
    assertEquals(0xff00ff00, textColor(textColorSet("#00ff00"), false).getColor(0, 0));
  }

  @Test
  public void resolveAttributeOrGivesAttrOnlyForResourceValues() {
    assertEquals(android.R.attr.textColorPrimary,
      AppUtils.resolveAttributeOr(ctx, android.R.attr.textColorPrimary, -1));
    assertEquals(-1, AppUtils.resolveAttributeOr(ctx, 0x7f7f7f7f, -1));
  }

  @Test
  public void setLightStatusBarSetsDecorFitsOnApi30Plus() {
    Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
    AppUtils.setLightStatusBar(window, false);
    assertFalse(ReflectionHelpers.<Boolean>getField(window, "mDecorFitsSystemWindows"));
    AppUtils.setLightStatusBar(window, true);
    assertTrue(ReflectionHelpers.<Boolean>getField(window, "mDecorFitsSystemWindows"));
  }

  static final class Step extends AppUtils {
    RuntimeException failure;

    @Override
    public void process(RsTask task) {
      throw failure;
    }
  }

  @Test
  public void runSafelyWrapsAllButNullPointerExceptions() {
    Step step = new Step();
    step.failure = new NullPointerException("own");
    assertSame(step.failure, assertThrows(NullPointerException.class, () -> step.runSafely(null)));
    step.failure = new IllegalStateException("other");
    assertSame(step.failure, assertThrows(NullPointerException.class, () -> step.runSafely(null)).getCause());
  }

  @Test
  public void throwIfFailureRethrowsOnlyWrappedErrors() {
    AppUtils.throwIfFailure(null);
    AppUtils.throwIfFailure("value");
    IOException error = new IOException("boom");
    assertSame(error, assertThrows(IOException.class, () -> AppUtils.throwIfFailure(new ThrowableWrapper(error))));
  }
}
