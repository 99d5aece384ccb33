/*
 * Static helpers shared across the app, plus one abstract instance hook. runSafely wraps process
 * so that every failure leaves as a NullPointerException. The focus helpers compare rectangles
 * against a source rectangle in one of four directions: isCandidate filters,
 * isOverlappingInDirection and getGapInDirection measure, and isBetterFocusCandidate combines
 * them. getSystemProperty tries a shell command, then the system build.prop file, then reflection,
 * and the ROM checks build on it. The rest covers theme attributes, sorted-array search, emoji
 * font provider lookup, image picking, text files and directory deletion.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.welsavex.film.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

public abstract class AppUtils {
    /**
     * Process-wide context, null until some caller assigns it.
     */
    public static android.content.Context appContext;

    /**
     * Runs process and lets a NullPointerException through unchanged. Any other throwable is
     * passed to FatalErrors.throwIfFatal and then ErrorHooks.onError, in that order, and is
     * finally rethrown as a NullPointerException whose cause is the original, so callers see one
     * exception type and can still reach the real failure through getCause.
     */
    public void runSafely(com.welsavex.base.RsTask task) {
        try {
            this.process(task);
            return;
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            ErrorHooks.onError(e);
            java.lang.NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * Work run by runSafely; implementations may throw anything, since runSafely converts the
     * failure.
     */
    public abstract void process(com.welsavex.base.RsTask arg);

    /**
     * True when the parser's current tag carries the attribute in the Android resource namespace;
     * a null value from getAttributeValue means it is absent.
     */
    public static boolean hasAttribute(org.xmlpull.v1.XmlPullParser parser, String name) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    /**
     * Returns normally unless result is a ThrowableWrapper, in which case its stored error is
     * thrown through sneakyThrow, so checked exceptions leave without a throws clause.
     */
    public static final void throwIfFailure(Object result) {
        try {
            if (result instanceof ThrowableWrapper) {
                // The throw is caught right below only so that it can be rethrown unchecked.
                throw ((ThrowableWrapper) result).error;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The direction is one of View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and FOCUS_DOWN. This returns
     * true only when rect1 lies in the source's beam and rect2 does not.
     */
    public static boolean isBetterFocusCandidate(int direction, Rect source, Rect rect1, Rect rect2) {
        boolean rect1InBeam = isOverlappingInDirection(direction, source, rect1);

        // Only a candidate inside the beam can beat one outside of it
        if (isOverlappingInDirection(direction, source, rect2) || !rect1InBeam) {
            return false;
        }

        // rect2 is not fully beyond the source in this direction
        switch (direction) {
            case View.FOCUS_LEFT:
                // rect2 still reaches past the source's left edge, so it is not fully to the left,
                // and an in-beam rect1 wins outright; the other three cases mirror this.
                if (source.left < rect2.right) {
                    return true;
                }
                break;
            case View.FOCUS_UP:
                if (source.top < rect2.bottom) {
                    return true;
                }
                break;
            case View.FOCUS_RIGHT:
                if (source.right > rect2.left) {
                    return true;
                }
                break;
            case View.FOCUS_DOWN:
                if (source.bottom > rect2.top) {
                    return true;
                }
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // For vertical moves, rect1 wins only if it is closer than rect2's far edge
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            // Example for FOCUS_UP with source.top 100: rect1.bottom 80 gives gap 20, rect2.top 50
            // gives farEdgeDistance 50, and 20 < 50, so rect1 wins; with rect2.top 90 the distance
            // is 10 and rect1 loses. Math.max(1, ...) means a rect1 touching the source, gap 0,
            // always wins.
            int gap = getGapInDirection(direction, source, rect1);
            int farEdgeDistance;
            switch (direction) {
                case View.FOCUS_LEFT:
                    farEdgeDistance = source.left - rect2.left;
                    break;
                case View.FOCUS_UP:
                    farEdgeDistance = source.top - rect2.top;
                    break;
                case View.FOCUS_RIGHT:
                    farEdgeDistance = rect2.right - source.right;
                    break;
                case View.FOCUS_DOWN:
                    farEdgeDistance = rect2.bottom - source.bottom;
                    break;
                default:
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            if (gap >= Math.max(1, farEdgeDistance)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides whether destRect lies in the direction of travel; overlap is allowed as long as
     * destRect extends further that way. Example FOCUS_LEFT with srcRect left 100 right 200 and
     * destRect left 0 right 150: 200 > 150 and 100 > 0, so it qualifies; a destRect with left 100
     * fails because its left edge does not pass the source's.
     */
    public static boolean isCandidate(int direction, android.graphics.Rect srcRect, android.graphics.Rect destRect) {
        switch(direction) {
            case View.FOCUS_LEFT:
                // check that destRect is to the left of srcRect
                if ((srcRect.right > destRect.right || srcRect.left >= destRect.right) && srcRect.left > destRect.left) {
                    return true;
                } else {
                    return false;
                }
            case View.FOCUS_UP:
                // ensure destRect's bottom is above srcRect's bottom or it's not below the top of
                // srcRect
                if ((srcRect.bottom > destRect.bottom || srcRect.top >= destRect.bottom) && srcRect.top > destRect.top) {
                    return true;
                } else {
                    return false;
                }
            case View.FOCUS_RIGHT:
                // ensure destRect's left is to the right of srcRect's left or it's not to the left
                // of srcRect's right
                if ((srcRect.left < destRect.left || srcRect.right <= destRect.left) && srcRect.right < destRect.right) {
                    return true;
                } else {
                    return false;
                }
            case View.FOCUS_DOWN:
                // ensure destRect's top is below srcRect's top or it's not above srcRect's
                // bottom
                if ((srcRect.top < destRect.top || srcRect.bottom <= destRect.top) && srcRect.bottom < destRect.bottom) {
                    return true;
                } else {
                    return false;
                }
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Tests overlap on the axis perpendicular to travel, the beam; comparisons are inclusive, so
     * rectangles that only share an edge, such as other.bottom equal to source.top for a
     * horizontal move, count as overlapping.
     */
    public static boolean isOverlappingInDirection(int direction, Rect source, Rect other) {
        switch(direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return other.bottom >= source.top && other.top <= source.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return other.right >= source.left && other.left <= source.right;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Distance from the source's leading edge to dest's nearest edge, clamped to 0 when they
     * overlap; for FOCUS_RIGHT with source.right 100, dest.left 130 gives 30 and dest.left 90
     * gives 0.
     */
    public static int getGapInDirection(int direction, android.graphics.Rect source, android.graphics.Rect dest) {
        switch(direction) {
            case View.FOCUS_LEFT:
                return Math.max(0, source.left - dest.right);
            case View.FOCUS_UP:
                return Math.max(0, source.top - dest.bottom);
            case View.FOCUS_RIGHT:
                return Math.max(0, dest.left - source.right);
            case View.FOCUS_DOWN:
                return Math.max(0, dest.top - source.bottom);
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Centers use integer division, so odd sizes round down: a source with top 0 and height 11 has
     * center 5, a dest with top 20 and height 4 has center 22, giving 17.
     */
    public static int getMinorAxisDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // distance between the vertical centers
                return Math.abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2));
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                // distance between the horizontal centers
                return Math.abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2));
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * From API 30 the work goes to WindowApi30.apply; older releases edit the decor view's system
     * UI visibility flags.
     */
    public static void setLightStatusBar(android.view.Window window, boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowApi30.apply(window, enabled);
        } else {
            View view = window.getDecorView();
            int visibility = view.getSystemUiVisibility();
            // 0xFFFFF8FF is the bitwise complement of 0x700, so enabled clears those three bits
            // and disabled sets them, leaving all other flags as they were.
            int n = enabled ? visibility & 0xFFFFF8FF : visibility | 0x700;
            view.setSystemUiVisibility(n);
        }
    }

    /**
     * Returns the color at index: a literal color int becomes a ComplexColor holding that value,
     * any other value is inflated from its resource id with the theme, and an absent attribute or
     * an inflation that throws or returns null falls back to a ComplexColor with value 0.
     */
    public static ComplexColor loadComplexColor(android.content.res.TypedArray a, org.xmlpull.v1.XmlPullParser xml, Resources.Theme theme, String name, int index) {
        // Presence is checked against the raw XML, not the TypedArray, so a value supplied only by
        // a style or theme yields the fallback.
        if (com.welsavex.base.AppUtils.hasAttribute(xml, name)) {
            TypedValue value = new TypedValue();
            a.getValue(index, value);
            // This type range covers the inline color formats, whose packed value sits in data.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new ComplexColor(null, null, value.data);
            }
            Resources resources = a.getResources();
            int id = a.getResourceId(index, 0);
            ComplexColor cs;
            try {
                cs = ComplexColor.inflate(resources, id, theme);
            } catch (Exception e) {
                // The failure is logged and swallowed so a bad color resource degrades to value 0
                // instead of propagating.
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                cs = null;
            }
            if (cs != null) {
                return cs;
            }
        }
        return new ComplexColor(null, null, 0);
    }

    /**
     * With no theme, attributes come straight from the resources and theme references stay
     * unresolved; otherwise the theme resolves them with no default style attribute or style
     * resource.
     */
    public static TypedArray obtainStyledAttributes(android.content.res.Resources res, android.content.res.Resources.Theme theme, android.util.AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Binary search over the first limit elements of array, which must be sorted ascending.
     * Returns the index of a match, any one of several duplicates, or ~insertionPoint when absent:
     * in {1, 3, 5} with limit 3, target 4 ends with low 2 and returns ~2, which is -3. A limit of
     * 0 returns ~0, which is -1.
     */
    public static int searchIntArray(int limit, int target, int[] array) {
        int low = 0;
        int high = limit - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int middle = (low + high) >>> 1;
            int current = array[middle];
            if (current < target) {
                low = middle + 1;
            } else if (current > target) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return ~low;
    }

    /**
     * Same search and return convention as searchIntArray, for long values and with the array as
     * the first argument.
     */
    public static int searchLongArray(long[] array, int limit, long target) {
        int low = 0;
        int high = limit - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            long current = array[middle];
            if (current < target) {
                low = middle + 1;
            } else if (current > target) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return ~low;
    }

    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Returns a config for the first content provider answering the emoji font action that belongs
     * to a system app, carrying its authority, package name and signing certificates; returns null
     * when no such provider exists or its package cannot be found. The signature lookup class
     * depends on whether the device runs API 28 or later.
     */
    public static EmojiConfig findEmojiFontProvider(Context context) {
        DefaultSignatureLookup lookup = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new ApiLevel28SignatureLookup(17) : new DefaultSignatureLookup(17);
        PackageManager packageManager = context.getPackageManager();
        ArgChecks.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");

        // Pick the first provider that belongs to a system app
        ProviderInfo provider = null;
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(intent, 0)) {
            ProviderInfo info = resolveInfo.providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            // Only the FLAG_SYSTEM bit decides; providers of non-system apps are skipped even if
            // they come first in the query result.
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                provider = info;
                break;
            }
        }
        if (provider == null) {
            return null;
        }

        EmojiFontRequest request;
        try {
            String authority = provider.authority;
            String packageName = provider.packageName;
            Signature[] signatures = lookup.getSignatures(packageManager, packageName);
            ArrayList<byte[]> certificates = new ArrayList<>();
            for (Signature signature : signatures) {
                certificates.add(signature.toByteArray());
            }
            // All certificates go into one inner list, so the request holds a single set of
            // signatures.
            request = new EmojiFontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and yields null rather than an exception.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            request = null;
        }
        return request != null ? new EmojiConfig(new FontProviderConfig(context, request)) : null;
    }

    /**
     * Reads a brand string from a vendor-only class through reflection, only after isHuawei
     * passes, and compares it to a literal ignoring case; a missing class or any other throwable
     * is printed and gives false.
     */
    public static boolean isHuaweiHarmonyOs() {
        if (!isHuawei()) {
            return false;
        }
        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            java.lang.reflect.Method method = clazz.getMethod("getOsBrand");
            return "Harmony".equalsIgnoreCase(String.valueOf(method.invoke(clazz)));
        } catch (Throwable error) {
            error.printStackTrace();
            return false;
        }
    }

    public static boolean isHuawei() {
        // Either the manufacturer or the brand matching, ignoring case, is enough.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static final String[] HONOR_BRANDS = {"honor"};

    public static final String[] OPPO_ROM_PROPERTY_KEYS = {
            "ro.build.version.opporom", "ro.build.version.oplusrom.display",
    };

    /**
     * True when getSystemProperty finds any non-empty value for the key, including through its
     * file and reflection fallbacks.
     */
    public static boolean isMiuiRom() {
        return !android.text.TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Reads the optimization flag through hidden SystemProperties methods; the default passed to
     * getBoolean is true unless the cts property reads "1", in which case it is false.
     */
    public static boolean isMiuiOptimizationOn() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method getMethod = clazz.getMethod("get", String.class, String.class);
            String val = String.valueOf(
              getMethod.invoke(clazz, "ro.miui.cts", ""));
            getMethod = clazz.getMethod("getBoolean", String.class, boolean.class);
            return Boolean.parseBoolean(String.valueOf(getMethod.invoke(clazz,
              "persist.sys.miui_optimization",
              !"1".equals(val))));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Any of the four caught reflection failures ends here and reports true; other runtime
        // exceptions are not caught.
        return true;
    }

    /**
     * Looks up property_key in up to three places, stopping at the first non-empty answer: the
     * first output line of the getprop command, the build.prop file in the system root directory,
     * and, below API 28, the hidden SystemProperties.get method. Each failure is printed and the
     * next source tried; an empty key returns an empty string at once.
     */
    public static String getSystemProperty(String property_key) {
        if (android.text.TextUtils.isEmpty(property_key)) {
            return "";
        }
        String prp = null;
        java.io.BufferedReader reader = null;
        try {
            java.lang.Process process = Runtime.getRuntime().exec("getprop " + property_key);
            reader = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream()), 1024);
            prp = reader.readLine();
        } catch (java.io.IOException ignored) {
            ignored.printStackTrace();
        }

        finally {
            // Normalizing null to empty here means a failed command followed by failing fallbacks
            // still returns an empty string, not null.
            if (prp == null) {
                prp = "";
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (java.io.IOException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        if (android.text.TextUtils.isEmpty(prp)) {
            try {
                java.util.Properties properties = new java.util.Properties();
                // try-with-resources closes the stream even when load throws.
                try (java.io.FileInputStream in = new java.io.FileInputStream(new java.io.File(Environment.getRootDirectory(), "build.prop"))) {
                    properties.load(in);
                }
                prp = properties.getProperty(property_key, "");
            } catch (java.io.FileNotFoundException ignored) {
                ignored.printStackTrace();
            } catch (java.io.IOException ignored) {
                ignored.printStackTrace();
            }
            if (android.text.TextUtils.isEmpty(prp)) {
                // For android api before P.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
                    try {
                        Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                        java.lang.reflect.Method getMethod = systemProperties.getMethod("get", String.class, String.class);
                        prp = (String) getMethod.invoke(systemProperties, property_key, "");
                    } catch (ClassNotFoundException ignored) {
                        ignored.printStackTrace();
                    } catch (java.lang.reflect.InvocationTargetException ignored) {
                        ignored.printStackTrace();
                    } catch (NoSuchMethodException ignored) {
                        ignored.printStackTrace();
                    } catch (IllegalAccessException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }

        return prp;
    }

    /**
     * Asks for one openable image of any type; the result comes back to the activity's
     * onActivityResult with request code 1. Any exception from starting, for example when no app
     * handles the intent, goes to ErrorLogHolder.logger instead of propagating.
     */
    public static void openImagePicker(MainActivity activity) {
        android.content.Intent openImagePicker = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
        openImagePicker.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        openImagePicker.setType("image/*");

        openImagePicker.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, false);
        try {
            activity.startActivityForResult(openImagePicker, 1);
        } catch (Exception e) {
            ErrorLogHolder.logger.log(e);
        }
    }

    /**
     * Depth-first, because File.delete fails on a non-empty directory. listFiles returns null for
     * plain files and on I/O errors, so those are deleted directly; delete results are ignored, so
     * a failed deletion leaves the entry in place without notice.
     */
    public static void deleteRecursively(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteRecursively(child);
            }
        }

        file.delete();
    }

    /**
     * Builds the chain inside out: a ValueFunction around flow, a CompletableValue around that,
     * and an ObservableHolder outermost.
     */
    public static ObservableHolder wrapFlow(com.welsavex.base.LifecycleTrigger flow) {
        ValueFunction function = new ValueFunction(flow);
        CompletableValue value = new CompletableValue(0, function);
        return new ObservableHolder(9, value);
    }

    /**
     * The converter that ends a stream when the provider's scope completes; its scope is that of
     * wrapFlow.
     */
    public static ObservableHolder autoDisposable(com.welsavex.base.LifecycleTrigger provider) {
        return wrapFlow(provider);
    }

    /**
     * Returns without touching the file when text is empty or only whitespace, so an existing file
     * keeps its old contents; otherwise the file is overwritten, not appended, with FileWriter's
     * default charset, and the writer is closed even if write throws.
     */
    public static void writeTextFile(java.io.File file, String text) throws java.io.IOException {
        if (android.text.TextUtils.isEmpty(text)) {
            return;
        }
        if (android.text.TextUtils.getTrimmedLength(text) <= 0) {
            return;
        }
        java.io.BufferedWriter w = new java.io.BufferedWriter(new java.io.FileWriter(file));
        try {
            w.write(text);
        } finally {
            w.close();
        }
    }

    /**
     * Joins lines with the platform line separator, so original line endings are normalized and a
     * trailing newline is dropped: a file holding a, CRLF, b, LF reads as a, separator, b. An
     * empty file gives an empty string. Any IOException, including a missing file, is reported
     * through Telemetry and yields null.
     */
    public static String readTextFile(java.io.File file) {
        try {
            java.io.BufferedReader bf = new java.io.BufferedReader(new java.io.FileReader(file));
            java.lang.StringBuilder sb;
            try {
                String ls = System.getProperty("line.separator");
                sb = new java.lang.StringBuilder();
                String line = bf.readLine();
                if (line != null) {
                    sb.append(line);

                    while ((line = bf.readLine()) != null) {
                        sb.append(ls).append(line);
                    }
                }
            } finally {
                bf.close();
            }
            return sb.toString();
        } catch (java.io.IOException e) {
            Telemetry.error("AppCenter", "Could not read file " + file.getAbsolutePath(), e);
            return null;
        }
    }

    /**
     * A theme without the attribute leaves resourceId at 0, so an unresolved attribute also
     * returns defaultValue.
     */
    public static int resolveAttributeOr(android.content.Context context, int attr, int defaultValue) {
        TypedValue attributeResolution = new TypedValue();
        context.getTheme()
          .resolveAttribute(attr, attributeResolution, true /* resolveRefs */);
        // Returns the resolved resource id. Inline values carry no resource id and fall back to
        // defaultValue.
        if (attributeResolution.resourceId != 0) {
            return attributeResolution.resourceId;
        } else {
            return defaultValue;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
