/*
 * Stand-in for the Brightcove player SDK (not served): a catalog video. The app only passes it
 * from the catalog to the player, and this stand-in's catalog finds none.
 */
package com.brightcove.player.model;

public class Video {
}
