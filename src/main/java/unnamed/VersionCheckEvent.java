/*
 * Immutable EventBus payload that carries the newer version found, or null when there is none,
 * together with the check type the VersionManager was created with.
 */
package unnamed;

import com.norbenex.client.metadata.VersionInfo;

public class VersionCheckEvent {
	private VersionInfo versionInfo;
	private int checkType;
	
	public VersionCheckEvent(VersionInfo versionInfo, int checkType) {
		this.versionInfo = versionInfo;
		this.checkType = checkType;
	}
	
	public VersionInfo getVersionInfo() {
		return this.versionInfo;
	}
	
	public int getCheckType() {
		return this.checkType;
	}
}
