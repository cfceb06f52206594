/*
 * Shows a camera's battery as an icon with a coloured overlay bar laid over it. update picks the
 * icon from the reading's battery state and from whether the camera is online. It sizes the
 * overlay as a fraction of a fixed width taken from a dimension resource. The bar is coloured and
 * left visible only for a discharging battery, red at 10 percent or less; every other state hides
 * it. When the tint attribute is 0, the chosen icon is loaded again and tinted white.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.databinding.ImageOverlayBinding;

import app.api.models.Device;

import is.torratia.canary.R;

import app.model.Reading;

import app.dialogs.TemperatureHelper;

/**
 * View that animates the cameras battery indicator.
 */
public class BatteryIndicator extends FrameLayout {

    /**
     * True only when the tint attribute is 0; the default of 1 leaves icons untinted.
     */
    public boolean tintIcon;
    public ImageOverlayBinding binding;
    /**
     * Width in pixels of the overlay at 100 percent, read from a dimension resource.
     */
    public int fullWidth;

    public BatteryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BatteryIndicator, 0, 0);
        tintIcon = a.getInt(R.styleable.BatteryIndicator_tint, 1) == 0;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the overlay layout straight into this frame; the overlay starts hidden until
        // the first update.
        binding = ImageOverlayBinding.inflate(inflater, this, true);
        binding.overlay.setVisibility(View.GONE);

        fullWidth = (int) getContext().getResources().getDimension(R.dimen.battery_overlay_width);

        a.recycle();
    }

    private int calculateWidth(float percent) {

        if (fullWidth == Integer.MIN_VALUE) {
            fullWidth = binding.overlay.getWidth();
        }

        // The percent is clamped to 0..100 and then scaled: with fullWidth at 40 px, a level of 55
        // gives 22 px, 150 gives 40 px and -5 gives 0.
        float clampedPercent = clampPercent(percent);
        clampedPercent = clampedPercent / 100f;
        float value = fullWidth * clampedPercent;
        return (int) TemperatureHelper.roundTo(value, 0);
    }

    private float clampPercent(float percent) {
        if (percent > 100) percent = 100;
        else if (percent < 0) percent = 0;
        return percent;
    }

    /**
     * An overlay is fit over the battery icon, this sets the overlay width from the battery
     * reading and the icon from the battery state and whether the camera is online or not.
     *
     * @param reading the battery reading
     * @param device  camera associated with this battery
     */
    private void updateIndicator(Reading reading, Device device) {
        if (binding == null) return;

        binding.overlay.setVisibility(View.VISIBLE);
        // A missing reading gives a zero-width bar.
        if (reading != null)
            binding.overlay.getLayoutParams().width = calculateWidth(reading.getLevel());
        else binding.overlay.getLayoutParams().width = calculateWidth(0);
        binding.overlay.requestLayout();

        int batteryResource = Integer.MIN_VALUE;
        Reading.BatteryState batteryState;
        Reading tempReading;
        if (reading == null) {
            batteryState = Reading.BatteryState.OFFLINE;
            tempReading = Reading.create(7);
        } else {
            // An offline camera shows the offline icon whatever the level, and a level of 100 or
            // more shows full whatever state the reading reports. A null device counts as online.
            batteryState = (device == null || device.online) ?
                    (reading.getLevel() >= 100 ? Reading.BatteryState.FULL : reading.getBatteryState()) :
                    Reading.BatteryState.OFFLINE;
            tempReading = reading;
        }

        switch (batteryState) {
            case HIGH:
                batteryResource = R.drawable.ic_battery_high;
                binding.icon.setImageResource(batteryResource);
                break;

            case MED:
                batteryResource = R.drawable.ic_battery_med;
                binding.icon.setImageResource(batteryResource);
                break;

            case LOW:
                batteryResource = R.drawable.ic_battery_low;
                binding.icon.setImageResource(batteryResource);
                break;

            case FULL:
                batteryResource = R.drawable.ic_battery_full;
                binding.icon.setImageResource(batteryResource);
                break;

            case CHARGING:
                batteryResource = R.drawable.battery_charge;
                // The charging icon is an animation, and it must be started once it is set on the
                // view.
                AnimationDrawable drawable = (AnimationDrawable)
                        ContextCompat.getDrawable(getContext(), batteryResource);
                binding.icon.setImageDrawable(drawable);
                drawable.start();
                break;

            case ISSUE:
                batteryResource = R.drawable.ic_battery_issue;
                binding.icon.setImageResource(batteryResource);
                break;

            case OFFLINE:
                batteryResource = R.drawable.ic_battery_offline;
                binding.icon.setImageResource(batteryResource);
                break;

            case DISCHARGING:
                batteryResource = R.drawable.ic_battery_outline;
                binding.icon.setImageResource(batteryResource);
                break;
        }

        if (tintIcon) {
            // A fresh drawable is loaded and mutated, so the white tint applies to this icon only
            // and not to others loaded from the same resource. It replaces the icon set above, so
            // a charging animation is started again on the unwrapped drawable.
            Drawable icon = DrawableCompat
                    .wrap(AppCompatResources.getDrawable(getContext(), batteryResource));
            icon.mutate();
            DrawableCompat.setTint(icon, Color.WHITE);
            binding.icon.setImageDrawable(icon);
            Drawable unwrapped = DrawableCompat.unwrap(icon);
            if (unwrapped instanceof AnimationDrawable) ((AnimationDrawable) unwrapped).start();
        }

        // Only a discharging battery keeps the overlay; at 10 percent or below it turns red, so a
        // level of 10 is red and 11 is not.
        if (batteryState == Reading.BatteryState.DISCHARGING) {
            if (tempReading.getLevel() <= 10) {
                setIndicatorColor(R.color.red);
            } else {
                setIndicatorColor(R.color.loading_spinner_colour);
            }
        } else binding.overlay.setVisibility(View.GONE);
    }

    /**
     * Takes a colour resource id, not a colour value. A background that is not a GradientDrawable
     * shape is left unchanged.
     */
    private void setIndicatorColor(int color) {
        if (binding == null) return;

        Drawable background = binding.overlay.getBackground();
        if (background == null) return;
        if (background instanceof GradientDrawable) {
            // Mutated first: the shape's state is shared by every overlay inflated from it.
            ((GradientDrawable) background.mutate()).setColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /**
     * camera is passed on as it is; updateIndicator treats a null device as online.
     */
    public void update(@Nullable Reading reading, @NonNull Device camera) {
        updateIndicator(reading, camera);
    }
}
