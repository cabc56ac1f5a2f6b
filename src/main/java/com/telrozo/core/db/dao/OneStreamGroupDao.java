package com.telrozo.core.db.dao;

/**
 * Access to the onestream_group table. No reads or writes are declared yet.
 */
public interface OneStreamGroupDao {
}
