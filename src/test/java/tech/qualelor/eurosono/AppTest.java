/*
 * Robolectric tests that check the app's build output: the manifest's launcher entry, its splash
 * and app themes, the generated R ids, and two bundled library assets. Each test reads the app and
 * res fields, which field initializers fill from the Robolectric runtime for every test instance.
 */
package tech.qualelor.eurosono;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.awt.Font;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void launcherStartsMainActivityUnderSplashThenAppTheme() throws Exception {
    PackageManager pm = app.getPackageManager();
    Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
    // The manifest's theme for the launch component is read before any activity exists, so it is
    // the splash style rather than the theme set in onCreate.
    ActivityInfo info = pm.getActivityInfo(launch.getComponent(), 0);
    assertEquals(MainActivity.class.getName(), info.name);
    assertEquals(res.getString(R.string.app_name), app.getApplicationInfo().loadLabel(pm));
    assertEquals(R.mipmap.ic_launcher, app.getApplicationInfo().icon);
    assertEquals(R.style.Theme_App_SplashScreen, info.theme);
    // A fresh theme built from that style lets the splash background attribute be read without an
    // activity.
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(info.theme, true);
    TypedArray s = splash.obtainStyledAttributes(new int[] {android.R.attr.windowSplashScreenBackground});
    assertEquals(res.getColor(R.color.splashscreen_background, null), s.getColor(0, 0));

    // setup() drives the activity through creation, so by the next check onCreate has already
    // swapped in AppTheme.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    TypedArray t = activity.getTheme().obtainStyledAttributes(
        new int[] {android.R.attr.colorPrimary, android.R.attr.statusBarColor});
    assertEquals(res.getColor(R.color.colorPrimary, null), t.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), t.getColor(1, 0));
  }

  @Test
  public void everyIdInRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // Style fields replace dots with underscores, so Theme_App_SplashScreen must be compared
        // as Theme.App.SplashScreen, while other types keep the field name.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName() + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        // The reverse lookup by name must return the same id, and the name serves as the failure
        // message.
        assertEquals(name, id, res.getIdentifier(name, type.getSimpleName(), app.getPackageName()));
      }
    }
  }

  @Test
  public void libraryImageDecodesAtItsRealSize() {
    Bitmap mask = BitmapFactory.decodeResource(res, R.drawable.__node_modules_reactnavigation_elements_lib_module_assets_backiconmask);
    assertEquals(50, mask.getWidth());
    assertEquals(85, mask.getHeight());
  }

  @Test
  public void bundledFontOpensAsTrueType() throws Exception {
    // java.awt.Font parses the raw bytes on the desktop JVM that Robolectric runs on.
    Font font = Font.createFont(Font.TRUETYPE_FONT,
        res.openRawResource(R.raw.__node_modules_expogooglefonts_inter_700bold_italic_inter_700bold_italic));
    assertEquals("Inter Bold Italic", font.getFontName());
  }

  @Test
  public void devServerIsOnThisMachine() {
    // Joins host and port, for example "localhost" + ":" + 8081.
    assertEquals("localhost:8081", res.getString(R.string.react_native_dev_server_ip) + ":"
        + res.getInteger(R.integer.react_native_dev_server_port));
  }
}
