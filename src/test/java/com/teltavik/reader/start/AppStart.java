package com.teltavik.reader.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.teltavik.reader.HostRunner;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.main.di.AppProvider;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the backend stand-in on localhost, then the program as Android starts it, with
 * Robolectric as its host: the Application, the launcher activity and each activity it goes on to. Prints the
 * resumed activity and its visible views and saves a picture of its window to target/start.png.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  // Started when the class loads, before Robolectric creates the Application.
  static {
    com.teltavik.reader.TestBackend.start();
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
    Activity activity = null;
    while (intent != null) {
      String name = intent.getComponent() != null ? intent.getComponent().getClassName() : launcher.activityInfo.name;
      activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      intent = shadowOf(app).getNextStartedActivity();
      View skip = activity.findViewById(R.id.gender_guide_skip);
      if (intent == null && skip != null && skip.isShown()) {
        // A first run shows the gender guide: once the options have come, skip it as a first-time user may.
        HostRunner.idleUntil(() -> !AppProvider.getMiOptionManager().getTabs().isEmpty());
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        intent = shadowOf(app).getNextStartedActivity();
      }
    }
    System.out.println("Resumed: " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    print(root, "  ");
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    String id = "";
    if (view.getId() != View.NO_ID) {
      try {
        id = view.getResources().getResourceEntryName(view.getId());
      } catch (android.content.res.Resources.NotFoundException e) {
        id = String.valueOf(view.getId());
      }
    }
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
    }
  }
}
