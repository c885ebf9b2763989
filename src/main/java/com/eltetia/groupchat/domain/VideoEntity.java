/*
 * Mutable holder of one video's title, path, duration, size and id.
 */
package com.eltetia.groupchat.domain;

public class VideoEntity {
	public String title;

	public String filePath;

	public int duration;

	public int size;

	public int ID;
}
