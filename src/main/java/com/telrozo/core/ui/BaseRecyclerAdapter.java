/*
 * A single-method contract; each implementer decides what an out-of-range position returns or
 * throws.
 */
package com.telrozo.core.ui;

/**
 * A recycler adapter that hands out the item at an adapter position, so click listeners can read
 * the tapped item without knowing the adapter's type.
 */
public interface BaseRecyclerAdapter<T> {

    T getItem(int position);
}
