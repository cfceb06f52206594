/*
 * Tests several custom views in isolation under Robolectric with a bare Application, so no
 * app-level initialisation runs. Each test builds a view directly from the runtime context and
 * feeds it values through its setters or update methods. It then reads back measured sizes,
 * clamped values, drawn paint colours, or the resource a drawable was created from. The
 * line-colour test swaps in a Canvas that records drawLine calls and changes the runtime
 * qualifiers between two draws.
 */
package is.torratia.canary.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.api.models.Device;
import app.model.Reading;
import is.torratia.canary.R;
import org.robolectric.annotation.Config;

/**
 * The rules the custom views hold themselves: the video surface keeps the stream's aspect ratio,
 * the countdown wheel stays within a full turn, the pulse starts and stops, the notched divider
 * draws its lines in the night colour from its first draw after the theme turns to night.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {

    @Test
    public void zoomTextureViewMeasuresToTheVideoAspectRatio() {
        ZoomTextureView view = new ZoomTextureView(RuntimeEnvironment.getApplication());
        // A 16:9 video; only the ratio matters, because the view is then measured against a fixed
        // width.
        view.setVideoWidth(16);
        view.setVideoHeight(9);
        // With the width exact at 1600 and the height unspecified, the height follows the ratio:
        // 1600 × 9 / 16 = 900.
        view.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(1600, view.getMeasuredWidth());
        assertEquals(900, view.getMeasuredHeight());
        // Too little height: the width shrinks instead.
        view.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.AT_MOST));
        // With the height capped at 450, the width is derived back from it: 450 × 16 / 9 = 800, so
        // the exact 1600 is not used.
        assertEquals(800, view.getMeasuredWidth());
        assertEquals(450, view.getMeasuredHeight());
        // Measuring does not touch the zoom, which stays at 1.0 on a fresh view.
        assertEquals(1.0f, view.getCurrentScale(), 0.0f);
    }

    @Test
    public void progressWheelKeepsProgressWithinAFullTurn() {
        ProgressWheel wheel = new ProgressWheel(RuntimeEnvironment.getApplication());
        // 400 is past a full turn and is clamped to 360; the -5 below is clamped to 0.
        wheel.setProgress(400);
        assertEquals(360, wheel.getProgress());
        wheel.setProgress(-5);
        assertEquals(0, wheel.getProgress());
        wheel.setText("15");
        assertEquals("15", wheel.getText());
    }

    @Test
    public void pulsatorStartsAndStops() {
        Pulsator pulsator = new Pulsator(RuntimeEnvironment.getApplication());
        // No animation frames are run here, so only the isStarted flag is checked.
        pulsator.start();
        assertTrue(pulsator.isStarted());
        pulsator.stop();
        assertFalse(pulsator.isStarted());
    }

    @Test
    public void lineTriangleDrawsItsTopLineInTheNightColourOnTheFirstDrawAfterTheThemeTurnsToNight() {
        LineTriangleView view = new LineTriangleView(RuntimeEnvironment.getApplication());
        // The view is laid out 360 by 20 so it has a size to draw into; an unlaid view has zero
        // width.
        view.layout(0, 0, 360, 20);
        java.util.List<Integer> lineColours = new java.util.ArrayList<>();
        // This Canvas subclass records the paint colour of every drawLine call and draws nothing,
        // so the test can check both the count and the colours of the lines.
        android.graphics.Canvas canvas = new android.graphics.Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                lineColours.add(paint.getColor());
            }
        };
        view.draw(canvas);
        // Each draw produces three lines, all black under the default day configuration.
        assertEquals(java.util.List.of(Color.BLACK, Color.BLACK, Color.BLACK), lineColours);
        lineColours.clear();
        // Adds the night qualifier to the running configuration without recreating the view, so
        // the next draw must pick up the change by itself.
        RuntimeEnvironment.setQualifiers("+night");
        view.draw(canvas);
        // After the switch, the same three lines come out transparent, which is the colour this
        // view uses for night.
        assertEquals(java.util.List.of(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT), lineColours);
    }

    @Test
    public void batteryAndWifiFollowTheirReadings() {
        // Robolectric supplies an empty attribute set so that the two-argument constructor, the
        // one layout inflation uses, is the one that runs.
        BatteryIndicator battery = new BatteryIndicator(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        Reading reading = Reading.create(7);
        // A value of 63 becomes 0.63 of the icon's full width.
        reading.setValue(63f);
        reading.setStatus("discharging");
        Device camera = new Device();
        camera.online = true;
        battery.update(reading, camera);
        // The overlay covers the charged part of the icon while discharging.
        assertEquals(View.VISIBLE, battery.binding.overlay.getVisibility());
        // The overlay width is fullWidth × 0.63, rounded. For example, a fullWidth of 100 gives an
        // overlay 63 pixels wide.
        assertEquals(Math.round(battery.fullWidth * 0.63f), battery.binding.overlay.getLayoutParams().width);
        // An offline camera shows the offline icon without the overlay.
        camera.online = false;
        battery.update(reading, camera);
        assertEquals(View.GONE, battery.binding.overlay.getVisibility());
        // getCreatedFromResId reports which drawable resource the icon was inflated from, so icons
        // can be told apart without comparing bitmaps.
        assertEquals(R.drawable.ic_battery_offline,
                Shadows.shadowOf(battery.binding.icon.getDrawable()).getCreatedFromResId());
        // Online and charging, then unplugged: the outline shows under the bar again.
        camera.online = true;
        reading.setStatus("charging");
        // Passing through charging before discharging checks that the outline icon comes back
        // after a charging state, not only on a first update.
        battery.update(reading, camera);
        reading.setStatus("discharging");
        battery.update(reading, camera);
        assertEquals(R.drawable.ic_battery_outline,
                Shadows.shadowOf(battery.binding.icon.getDrawable()).getCreatedFromResId());

        WifiLevelView wifi = new WifiLevelView(RuntimeEnvironment.getApplication(), null);
        Reading signal = Reading.create(8);
        signal.setValue(80f);
        // A signal value of 80 maps to the top Wi-Fi icon.
        wifi.setWifiConnectionLevel(signal);
        assertEquals(R.drawable.ic_wifi_great, Shadows.shadowOf(wifi.getDrawable()).getCreatedFromResId());
        // A null reading is accepted and shows the lowest icon instead of throwing.
        wifi.setWifiConnectionLevel(null);
        assertEquals(R.drawable.ic_wifi_low, Shadows.shadowOf(wifi.getDrawable()).getCreatedFromResId());
    }
}
