/*
 * Robolectric tests check the app's packaged resources: launcher label and icons, theme and splash
 * attributes, raw and drawable resources, the dev server port, and that each generated id maps
 * back to its own type and name. All tests share one Application and its Resources; the
 * resourceIdOf helper reads a single attribute reference from a style.
 */
package com.BelroBex.resultchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /**
   * Returns the resource id that style assigns to attr, or 0 when the attribute is unset or not a
   * reference; recycle runs in finally so the TypedArray is released even if the read throws.
   */
  private int resourceIdOf(int style, int attr) {
    TypedArray a = app.obtainStyledAttributes(style, new int[] {attr});
    try {
      return a.getResourceId(0, 0);
    } finally {
      a.recycle();
    }
  }

  @Test
  public void launcherShowsNameAndIcons() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("resultchecker", app.getPackageManager().getApplicationLabel(info).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    for (int id : new int[] {R.mipmap.ic_launcher, R.mipmap.ic_launcher_round,
        R.mipmap.ic_launcher_foreground, R.drawable.ic_launcher_background, R.drawable.assets_icon}) {
      assertNotNull(app.getDrawable(id));
    }
  }

  @Test
  public void appThemeCarriesColorsAndEditText() {
    int theme = app.getApplicationInfo().theme;
    assertEquals(R.style.AppTheme, theme);
    assertEquals(R.color.colorPrimary, resourceIdOf(theme, android.R.attr.colorPrimary));
    assertEquals(R.color.colorPrimaryDark, resourceIdOf(theme, android.R.attr.colorPrimaryDark));
    // The expected value is a fully opaque ARGB int, so its alpha byte must be ff.
    assertEquals(0xff000000, app.getColor(R.color.colorPrimary));
    assertEquals(R.style.ResetEditText, resourceIdOf(theme, android.R.attr.editTextStyle));
    assertEquals(R.drawable.rn_edit_text_material,
        resourceIdOf(R.style.ResetEditText, android.R.attr.background));
  }

  @Test
  public void splashScreenThemeAndSettings() {
    assertEquals(R.color.splashscreen_background,
        resourceIdOf(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.drawable.splashscreen_logo,
        resourceIdOf(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenAnimatedIcon));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  @Test
  public void everyFontOpens() throws Exception {
    // Each public static field of R.raw holds a resource id, read with getInt(null); the first
    // read must hit end of stream (-1), and the field name labels any failure.
    for (Field f : R.raw.class.getFields()) {
      try (InputStream in = res.openRawResource(f.getInt(null))) {
        assertEquals(f.getName(), -1, in.read());
      }
    }
  }

  @Test
  public void navigationAndRouterIconsLoad() throws Exception {
    for (Field f : R.drawable.class.getFields()) {
      // Only drawables whose names start with node_modules_ are loaded here.
      if (f.getName().startsWith("node_modules_")) {
        assertNotNull(f.getName(), app.getDrawable(f.getInt(null)));
      }
    }
  }

  @Test
  public void devServerPort() {
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field f : type.getFields()) {
        int id = f.getInt(null);
        assertEquals(f.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Generated field names use underscores where entry names may use dots, as in
        // Theme_App_SplashScreen, so dots are mapped before comparing.
        assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
        // Every id in R must belong to the app's own package.
        assertEquals(app.getPackageName(), res.getResourcePackageName(id));
      }
    }
  }
}
