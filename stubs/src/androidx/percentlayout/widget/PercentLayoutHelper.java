/*
 * Stand-in for androidx.percentlayout's PercentLayoutHelper (not served): only the percentage
 * info that PercentRelativeLayout.LayoutParams carries.
 */
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    /**
     * Percentages of the parent's size, as fractions (0.4 is 40%); negative means not set.
     */
    public static class PercentLayoutInfo {
        /**
         * Only width; androidx adds height, margin and aspect-ratio percentages.
         */
        public float widthPercent = -1f;
    }
}
