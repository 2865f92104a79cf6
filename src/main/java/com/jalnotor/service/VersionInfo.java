/*
 * Holds the server's version string, its description text and the APK size in bytes.
 */
package com.jalnotor.service;

final class VersionInfo {
	public String version;
	public String description;
	public int fileSize;
}
