/*
 * Stand-in for ProviGen (not served): base of every table contract. Each table gets the
 * auto-incremented _id key column declared here.
 */
package com.tjeannin.provigen;

import com.tjeannin.provigen.annotation.Column;

/**
 * Contracts extend this to get the _id column that TableBuilder and TableUpdater read.
 */
public interface ProviGenBaseContract {

    @Column(Column.Type.INTEGER)
    String _ID = "_id";
}
