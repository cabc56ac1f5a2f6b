/*
 * Stand-in for the Brightcove player SDK (not served): a catalog video. The app only passes it
 * from the catalog to the player; this stand-in's catalog answers one with no sources.
 */
package com.brightcove.player.model;

public class Video {
}
