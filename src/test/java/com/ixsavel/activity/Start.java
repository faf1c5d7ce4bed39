package com.ixsavel.activity;

import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/**
 * Starts GameActivity on an 800x480 landscape mdpi screen, waits for the main menu and then plays
 * the commands, one a line, of the file named by the system property "commands":
 * tap X Y, drag X1 Y1 X2 Y2, back, wait S, show. X and Y are screen pixels, y downwards.
 * Not part of the test run; see the README's Start section.
 */
public class Start extends GameTestCase {

    @Test
    public void play() throws Exception {
        start();
        System.out.println("started " + view.getWidth() + "x" + view.getHeight() + " -> " + sceneName());

        try (BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("commands")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                final String[] w = line.split("\\s+");
                switch (w[0]) {
                    case "tap":
                        tap(f(w[1]), f(w[2]));
                        break;
                    case "drag":
                        drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
                        break;
                    case "back":
                        back();
                        break;
                    case "wait":
                        idle(f(w[1]));
                        break;
                    case "show":
                        break;
                    default:
                        System.out.println("unknown command: " + line);
                        continue;
                }
                System.out.println("> " + line + " -> " + sceneName());
                if (w[0].equals("show")) {
                    show();
                }
            }
        }
    }

    private static float f(final String pWord) {
        return Float.parseFloat(pWord);
    }

    private static String sceneName() {
        final Scene scene = SceneManager.getInstance().getCurrentScene();
        return scene == null ? "none" : scene.getClass().getSimpleName();
    }

    /** Prints the scene's and then the HUD's visible sprites and non-empty texts that reach the screen. */
    private void show() {
        final Camera camera = ResourcesManager.getInstance().camera;
        System.out.println("  scene " + sceneName());
        print(SceneManager.getInstance().getCurrentScene(), camera, false);
        if (camera.hasHUD()) {
            System.out.println("  hud");
            print(camera.getHUD(), camera, true);
        }
    }

    /** Walks the visible tree; HUD coordinates are relative to the camera's lower left corner. */
    private void print(final IEntity pEntity, final Camera pCamera, final boolean pHud) {
        if (pEntity == null || !pEntity.isVisible()) {
            return;
        }
        if (pEntity instanceof Sprite || pEntity instanceof Text && ((Text) pEntity).getText().length() > 0) {
            final float[] c = pEntity.getSceneCenterCoordinates();
            final float sx = view.getWidth() / pCamera.getWidth();
            final float sy = view.getHeight() / pCamera.getHeight();
            final float x = (c[0] - (pHud ? 0 : pCamera.getXMin())) * sx;
            final float y = ((pHud ? pCamera.getHeight() : pCamera.getYMax()) - c[1]) * sy;
            final float w = pEntity.getWidth() * 0.5f * sx;
            final float h = pEntity.getHeight() * 0.5f * sy;
            if (x + w >= 0 && x - w <= view.getWidth() && y + h >= 0 && y - h <= view.getHeight()) {
                final String what = pEntity instanceof Text
                        ? "text \"" + ((Text) pEntity).getText() + "\""
                        : "sprite " + ((Sprite) pEntity).getTextureRegion();
                System.out.println(String.format(Locale.ROOT, "    %s at %.0f,%.0f", what, x, y));
            }
        }
        for (int i = 0; i < pEntity.getChildCount(); i++) {
            print(pEntity.getChildByIndex(i), pCamera, pHud);
        }
        if (pEntity instanceof Scene && ((Scene) pEntity).hasChildScene()) {
            print(((Scene) pEntity).getChildScene(), pCamera, pHud);
        }
    }
}
