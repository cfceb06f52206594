/*
 * Maps chart data coordinates to screen pixels and back, inside a content rectangle inset by
 * padding and margins. setChartDimensions fills rawContentRect and both working rects, the margin
 * methods then inset them, and resetContentRect restores them. maxViewport bounds every visible
 * viewport, and its size divided by maxZoom sets the smallest viewport allowed. All changes to the
 * current viewport pass through setCurrentViewportBounds, which clamps the bounds and then
 * notifies the listener.
 */
package app.chart;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import lecho.lib.hellocharts.model.Viewport;

import lecho.lib.hellocharts.listener.DummyVieportChangeListener;
import lecho.lib.hellocharts.listener.ViewportChangeListener;

public class ChartComputator {

	/**
	 * Both stay 0, enforcing no minimum, until setMaximumViewportBounds or setMaxZoom runs
	 * updateMinViewportSize.
	 */
	public float minViewportWidth;
	public float minViewportHeight;
	public float maxZoom = 20;

	public int contentWidth;
	public int contentHeight;
	/**
	 * Margins add up across calls until resetContentRect or setChartDimensions copies
	 * rawContentRect back in.
	 */
	public Rect contentRect = new Rect();
	public Rect contentRectMinusAllMargins = new Rect();
	public Rect rawContentRect = new Rect();

	/**
	 * Data y grows upward, so top is greater than bottom; the listener receives this same object
	 * on each change.
	 */
	public Viewport currentViewport = new Viewport();
	public Viewport maxViewport = new Viewport();
	public ViewportChangeListener viewportChangeListener = new DummyVieportChangeListener();

	/**
	 * Null becomes a dummy listener so onViewportChanged can be called without a null check.
	 */
	public void setViewportChangeListener(ViewportChangeListener listener) {
		if (null == listener) {
			this.viewportChangeListener = new DummyVieportChangeListener();
		} else {
			this.viewportChangeListener = listener;
		}
	}

	/**
	 * Can be used to drag currentViewport in X and/or Y direction.
	 */
	public void setViewportOrigin(float x, float y) {
		// x and y are the new left and top; the size is kept and the origin clamped inside
		// maxViewport. With a max range of 0..100 and width 20, x = 90 becomes 80, giving 80..100.
		float width = currentViewport.width();
		float height = currentViewport.height();
		x = Math.max(maxViewport.left, Math.min(x, maxViewport.right - width));
		y = Math.max(maxViewport.bottom + height, Math.min(y, maxViewport.top));
		setCurrentViewportBounds(x, y, x + width, y - height);
	}

	public final void updateMinViewportSize() {
		// Example: a max width of 100 and maxZoom 20 give a minimum width of 5.
		minViewportWidth = maxViewport.width() / maxZoom;
		minViewportHeight = maxViewport.height() / maxZoom;
	}

	public float computeDeltaX(float deltaX) {
		return deltaX * (contentRect.width() / currentViewport.width());
	}

	public float computeDeltaY(float deltaY) {
		return deltaY * (contentRect.height() / currentViewport.height());
	}

	/**
	 * Example: viewport left 10, width 20 and contentRect 50..450 px give 20 px per unit, so value
	 * 15 maps to 50 + 5 * 20 = 150.
	 */
	public float computeRawX(float valueX) {
		final float pixelOffset = (valueX - currentViewport.left)
				* (contentRect.width() / currentViewport.width());
		return contentRect.left + pixelOffset;
	}

	public float computeRawY(float valueY) {
		final float pixelOffset = (valueY - currentViewport.bottom)
				* (contentRect.height() / currentViewport.height());
		// Subtracted from bottom because screen y grows downward while data y grows upward.
		return contentRect.bottom - pixelOffset;
	}

	/**
	 * Pixel size of the whole max viewport at the current zoom: max width 100, 400 px and current
	 * width 20 give 2000, truncated to int.
	 */
	public void computeMaxViewportPixels(Point output) {
		output.set((int) (maxViewport.width() * contentRect.width() / currentViewport.width()),
				(int) (maxViewport.height() * contentRect.height() / currentViewport
						.height()));
	}

	/**
	 * A too-narrow request is widened to the minimum and then shifted back inside maxViewport: min
	 * 5 and 98..99 on 0..100 becomes 98..103, then 95..100. Height is handled the same way,
	 * working down from top.
	 */
	public void setCurrentViewportBounds(float left, float top, float right, float bottom) {
		if (right - left < minViewportWidth) {
			right = left + minViewportWidth;
			if (left < maxViewport.left) {
				left = maxViewport.left;
				right = left + minViewportWidth;
			} else if (right > maxViewport.right) {
				right = maxViewport.right;
				left = right - minViewportWidth;
			}
		}
		if (top - bottom < minViewportHeight) {
			bottom = top - minViewportHeight;
			if (top > maxViewport.top) {
				top = maxViewport.top;
				bottom = top - minViewportHeight;
			} else if (bottom < maxViewport.bottom) {
				bottom = maxViewport.bottom;
				top = bottom + minViewportHeight;
			}
		}

		// Final clamp to maxViewport, so an oversized request is cut down to it.
		currentViewport.left = Math.max(maxViewport.left, left);
		currentViewport.top = Math.min(maxViewport.top, top);
		currentViewport.right = Math.min(maxViewport.right, right);
		currentViewport.bottom = Math.max(maxViewport.bottom, bottom);

		viewportChangeListener.onViewportChanged(currentViewport);
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public int getContentWidth() {
		return contentWidth;
	}

	public Rect getContentRect() {
		return contentRect;
	}

	public Rect getContentRectMinusAllMargins() {
		return contentRectMinusAllMargins;
	}

	public Viewport getCurrentViewport() {
		return currentViewport;
	}

	public float getMaxZoom() {
		return maxZoom;
	}

	/**
	 * Margins' values will be subtracted from contentRectMinusAllMargins and also from contentRect.
	 */
	public void applyAllMargins(int left, int top, int right, int bottom) {
		contentRectMinusAllMargins.left += left;
		contentRectMinusAllMargins.top += top;
		contentRectMinusAllMargins.right -= right;
		contentRectMinusAllMargins.bottom -= bottom;
		applyMargins(left, top, right, bottom);
	}

	/**
	 * Margins' values will be subtracted from contentRect only, maximumViewport will not be affected.
	 */
	public void applyMargins(int left, int top, int right, int bottom) {
		contentRect.left += left;
		contentRect.top += top;
		contentRect.right -= right;
		contentRect.bottom -= bottom;
	}

	public Viewport getMaximumViewport() {
		return maxViewport;
	}

	public Viewport getVisibleViewport() {
		return currentViewport;
	}

	public boolean isWithinContentRect(float x, float y, float precision) {
		if (x >= contentRect.left - precision && x <= contentRect.right + precision
				&& y <= contentRect.bottom + precision && y >= contentRect.top - precision) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * finds valueX and valueY for x, y that belong to contentRect
	 *
	 * @param x        x pixelvalue
	 * @param y        y pixelvalue
	 * @param scrapPoint output parameter
	 * @return true if given point locates within contentRect
	 */
	public boolean pixelToViewportPoint(float x, float y, PointF scrapPoint) {
		// Rect.contains excludes the right and bottom edges, and the coordinates are truncated to
		// int first.
		if (!contentRect.contains((int) x, (int) y)) {
			return false;
		}
		float dx = x - contentRect.left;
		// dy is zero or negative, so dividing by the negated height gives a positive offset.
		// Example: rect 0..400 by 0..200 and viewport 0..20 by 0..10 turn pixel (100, 50) into x 5
		// and y 7.5.
		float dy = y - contentRect.bottom;
		scrapPoint.set(currentViewport.left + dx * currentViewport.width() / contentRect.width(),
				currentViewport.bottom + dy * currentViewport.height() / -contentRect.height());
		return true;
	}

	public void resetContentRect() {
		contentRectMinusAllMargins.set(rawContentRect);
		contentRect.set(rawContentRect);
	}

	/**
	 * Stores the chart dimensions and sets the content rects to the view dimensions minus padding.
	 */
	public void setChartDimensions(int visibleWidth, int visibleHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		contentWidth = visibleWidth;
		contentHeight = visibleHeight;
		rawContentRect.set(paddingLeft, paddingTop, visibleWidth - paddingRight,
				visibleHeight - paddingBottom);
		contentRectMinusAllMargins.set(rawContentRect);
		contentRect.set(rawContentRect);
	}

	public void setViewport(float left, float top, float right, float bottom) {
		setCurrentViewportBounds(left, top, right, bottom);
	}

	public void setCurrentViewport(Viewport viewport) {
		setCurrentViewportBounds(viewport.left, viewport.top, viewport.right, viewport.bottom);
	}

	public void setMaximumViewportBounds(float left, float top, float right, float bottom) {
		maxViewport.set(left, top, right, bottom);
		updateMinViewportSize();
	}

	public void setMaximumViewport(Viewport viewport) {
		setMaximumViewportBounds(viewport.left, viewport.top, viewport.right, viewport.bottom);
	}

	/**
	 * Set maximum allowed zoom level for this chart; it determines the minimum viewport size.
	 *
	 * @param maxZoom maximum allowed zoom level on chart
	 */
	public void setMaxZoom(float maxZoom) {
		// maxZoom is never set to less than 1.
		this.maxZoom = maxZoom < 1 ? 1 : maxZoom;
		updateMinViewportSize();
		// Re-clamps the current viewport so it grows to a larger new minimum; its fields are
		// copied into arguments before they are overwritten.
		setCurrentViewport(currentViewport);
	}

}
