/*
 * Maps data to pixels against maxViewport instead of the current viewport, so the whole maximum
 * range always fills contentRect at any zoom, and getVisibleViewport reports that maximum.
 * Viewport changes still go through the parent's clamping before the listener runs.
 */
package app.chart;

import lecho.lib.hellocharts.model.Viewport;

public class MaxViewportChartComputator extends ChartComputator {

	@Override
	public float computeRawX(float valueX) {
		final float pixelOffset = (valueX - maxViewport.left) * (contentRect.width() / (maxViewport.width()));
		return contentRect.left + pixelOffset;
	}

	@Override
	public float computeRawY(float valueY) {
		final float pixelOffset = (valueY - maxViewport.bottom) * (contentRect.height() / (maxViewport.height()));
		return contentRect.bottom - pixelOffset;
	}

	@Override
	public void setCurrentViewportBounds(float left, float top, float right, float bottom) {
		super.setCurrentViewportBounds(left, top, right, bottom);
		viewportChangeListener.onViewportChanged(currentViewport);
	}

	@Override
	public Viewport getVisibleViewport() {
		return maxViewport;
	}

}
