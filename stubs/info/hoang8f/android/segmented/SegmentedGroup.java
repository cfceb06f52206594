// Stands in for the segmented-group view of info.hoang8f:android-segmented (not served here): a
// RadioGroup whose radio buttons show as one segmented control. Only the RadioGroup behaviour is
// kept; the styling is left out.
package info.hoang8f.android.segmented;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SegmentedGroup extends RadioGroup {
    public SegmentedGroup(Context context) {
        super(context);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
