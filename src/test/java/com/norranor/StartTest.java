/*
 * Launches the app as the manifest declares and expects it to go on to the login screen. It then
 * renders that screen to a PNG file. The @Before from AppTest clears the session and no account is
 * saved, so HomeActivity starts without one.
 */
package com.norranor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norranor.home.HomeActivity;
import com.norranor.login.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the manifest's launcher opens; with no saved account it hands on to the
 * login screen, which is shown and written to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherWithoutAccountOpensLogin() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The launcher entry must be HomeActivity.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = open(HomeActivity.class, launch);
        // The test expects HomeActivity to finish right away after opening LoginActivity.
        assertTrue(home.isFinishing());
        LoginActivity login = open(LoginActivity.class, nextStarted(home, LoginActivity.class));

        System.out.println("screen: " + login.getClass().getSimpleName());
        View root = login.getWindow().getDecorView();
        // The NATIVE graphics mode on the class makes this draw real pixels into the bitmap.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
