package com.tormeren.floating;

/**
 * One file of the sync page's upload, download or delete list: its title, its path (local path
 * or URL) and, for uploads, the user's id.
 */
class SyncConfigItem {
	String title;
	String path;
	String uid;

	void set(String title, String path) {
		this.title = title;
		this.path = path;
	}

	/**
	 * Only this overload sets uid; the two-argument set leaves it as it was.
	 */
	void set(String title, String path, String uid) {
		set(title, path);
		this.uid = uid;
	}
}
