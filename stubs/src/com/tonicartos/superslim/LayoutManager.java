/*
 * Stand-in for SuperSLIM's LayoutManager (com.tonicartos.superslim, not served): a vertical
 * RecyclerView layout manager whose item layout params carry the first position of their section.
 * Sections are laid out in adapter order, each section's first item (its header) inline above the
 * rest, in one column.
 */
package com.tonicartos.superslim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Being a LinearLayoutManager, it stores firstPosition but never reads it for layout, so headers
 * scroll as plain rows, where SuperSLIM can keep them sticky or put them in a margin.
 */
public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return GridSLM.LayoutParams.from(new RecyclerView.LayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return GridSLM.LayoutParams.from(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /**
     * Item layout params holding the adapter position of the item's section header.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        private int firstPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }

        /**
         * Takes the section's first position from the source when it has one.
         */
        void copySection(ViewGroup.LayoutParams source) {
            if (source instanceof LayoutParams) {
                firstPosition = ((LayoutParams) source).firstPosition;
            }
        }
    }
}
