/*
 * Stand-in for SuperSLIM's GridSLM (com.tonicartos.superslim, not served): only its layout params,
 * which are the section layout params of LayoutManager; sections lay out in one column.
 */
package com.tonicartos.superslim;

import android.view.ViewGroup;

/**
 * Has no column count or column width settings as SuperSLIM's GridSLM does, so every item takes
 * the full row.
 */
public class GridSLM {

    public static class LayoutParams extends LayoutManager.LayoutParams {

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * New params copied from the given ones: size, margins and, from section params, the
         * section's first position. No params (null) give a full-width row that wraps its content.
         */
        public static LayoutParams from(ViewGroup.LayoutParams source) {
            if (source == null) {
                source = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            LayoutParams lp = source instanceof ViewGroup.MarginLayoutParams
                    ? new LayoutParams((ViewGroup.MarginLayoutParams) source) : new LayoutParams(source);
            lp.copySection(source);
            return lp;
        }
    }
}
